// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the result of an ad load, shared by the full-screen formats.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
