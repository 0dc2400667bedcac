/*
 * Checks the rewarded ad: whether a show completes or fails because the activity is finishing, the
 * test expects a fresh AdLoaded afterwards and the ad to be ready again.
 */
package org.cocos2dx.cpp.AdmobAds;

import static java.util.Arrays.asList;
import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.junit.Assert.*;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @Test
    public void rewardsAndReloadsAfterDismissalAndAfterFailedShow() throws Exception {
        AppActivity activity = startApp();
        AdmobAds.jnicall_Init();
        awaitSdkStarted();
        AdmobAds.jnicall_LoadAdsR();
        idle();
        assertTrue(AdmobAds.jnicall_IsReadyR());

        AdmobAds.jnicall_ShowAdsR();
        idle();
        assertEquals(asList("AdLoaded", "UserEarnedReward", "DismissScreen", "AdLoaded"), events);
        assertTrue(AdmobAds.jnicall_IsReadyR());

        activity.finish();
        AdmobAds.jnicall_ShowAdsR();
        idle();
        // subList(4, …) skips the first round's four events, so only the failed show and its
        // reload are compared; the reload still succeeds because the network stays connected.
        assertEquals(asList("FailedToShow", "AdLoaded"), events.subList(4, events.size()));
        assertTrue(AdmobAds.jnicall_IsReadyR());
    }
}
