/*
 * Checks the rewarded interstitial: a load sends the game no event yet leaves the ad ready, and a
 * show sends the reward and the dismissal and leaves an ad ready again without any AdLoaded.
 */
package org.cocos2dx.cpp.AdmobAds;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedInterstitialTest {

    @Test
    public void rewardsAndReloadsWhenShownOrFailedToShow() throws Exception {
        AppActivity activity = startApp();
        AdmobAds.jnicall_Init();
        awaitSdkStarted();
        AdmobAds.jnicall_LoadAdsIR();
        idle();
        // Unlike the interstitial and rewarded formats, a successful load here produces no
        // AdLoaded, so readiness is the only sign of it.
        assertEquals(emptyList(), events);
        assertTrue(AdmobAds.jnicall_IsReadyIR());

        AdmobAds.jnicall_ShowAdsIR();
        idle();
        assertEquals(asList("UserEarnedReward", "DismissScreen"), events);
        // Ready again with no AdLoaded event: FullScreenAd refuses a second show of one ad, so
        // this readiness rests on a silent reload.
        assertTrue(AdmobAds.jnicall_IsReadyIR());

        // A failed show drops the ad and reloads; without a network the reload fails.
        activity.finish();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdmobAds.jnicall_ShowAdsIR();
        idle();
        assertEquals(asList("UserEarnedReward", "DismissScreen", "FailedToShow",
                "AdFailedToLoad: No ad loaded: the device has no network connection."), events);
        assertFalse(AdmobAds.jnicall_IsReadyIR());
    }
}
