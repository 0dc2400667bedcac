// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the result of an interstitial ad's load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
