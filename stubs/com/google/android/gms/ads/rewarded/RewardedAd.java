// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// a rewarded ad; its load and show are FullScreenAd's.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    /**
     * adUnitId and adRequest are ignored here; the SDK loads an ad for that unit with that
     * request.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        load(context, new RewardedAd(), callback);
    }

    @Override
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        super.show(activity, rewardListener);
    }
}
