// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the listener base class of banner-type ads, with no events that this project uses.
package com.google.android.gms.ads;

public abstract class AdListener {
}
