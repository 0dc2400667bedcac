// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// told when the user has watched a rewarded ad through.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
