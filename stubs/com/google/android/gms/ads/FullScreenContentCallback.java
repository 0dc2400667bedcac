// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the events of a full-screen ad's showing.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked and onAdImpression, so those never fire here.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
