// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the reward that the user earned by watching a rewarded ad through.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
