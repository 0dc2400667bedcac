// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// an interstitial ad; its load and show are FullScreenAd's.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    /**
     * adUnitId and adRequest are ignored here, whereas the SDK requests an ad for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        load(context, new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
