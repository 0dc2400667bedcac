// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the load and show logic of the three full-screen formats. A load succeeds when the device has
// an active network connection. A show fails when the activity is finishing or destroyed, or when
// the ad was shown before; else the ad shows, rewards the user where it is a rewarded format, and
// is closed by the user. Every callback is posted to the main Looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected static <AdT extends FullScreenAd> void load(Context context, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No ad loaded: the device has no network connection."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    protected void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed() || shown) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(
                        shown ? "The ad has already been shown." : "The activity is finishing."));
                return;
            }
            // Showed, reward and dismissal all run in this one main-thread task, with no user in
            // between; in the SDK, the reward and the dismissal come only as the user watches and
            // closes the ad.
            shown = true;
            fullScreenContentCallback.onAdShowedFullScreenContent();
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }
}
