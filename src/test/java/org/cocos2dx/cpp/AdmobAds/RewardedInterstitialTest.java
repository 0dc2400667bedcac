package org.cocos2dx.cpp.AdmobAds;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.junit.Assert.*;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedInterstitialTest {

    @Test
    public void rewardsReloadsWhenShownAndKeepsTheAdOnFailedShow() throws Exception {
        AppActivity activity = startApp();
        AdmobAds.jnicall_Init();
        awaitSdkStarted();
        AdmobAds.jnicall_LoadAdsIR();
        idle();
        assertEquals(emptyList(), events);
        assertTrue(AdmobAds.jnicall_IsReadyIR());

        AdmobAds.jnicall_ShowAdsIR();
        idle();
        assertEquals(asList("UserEarnedReward", "DismissScreen"), events);
        assertTrue(AdmobAds.jnicall_IsReadyIR());

        activity.finish();
        AdmobAds.jnicall_ShowAdsIR();
        idle();
        assertEquals(asList("UserEarnedReward", "DismissScreen", "FailedToShow"), events);
        assertTrue(AdmobAds.jnicall_IsReadyIR());
    }
}
