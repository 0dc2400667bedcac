// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the result of a rewarded interstitial ad's load.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
