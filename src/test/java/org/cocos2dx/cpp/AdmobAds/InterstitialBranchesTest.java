/*
 * Walks the interstitial's failure paths in one session: a show with nothing loaded, a load with
 * no network, blocked loads, and a show once the activity is finishing. The whole events list is
 * compared after each step, so any extra callback fails the test.
 */
package org.cocos2dx.cpp.AdmobAds;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialBranchesTest {

    @Test
    public void failedLoadBlockedLoadsAndFailedShow() throws Exception {
        AppActivity activity = startApp();
        AdmobAds.jnicall_Init();
        awaitSdkStarted();
        AdmobAds.jnicall_ShowAdsI();
        idle();
        assertEquals(emptyList(), events);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept for restoring below; with no active network, FullScreenAd's load fails with the
        // message checked next.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdmobAds.jnicall_LoadAdsI();
        idle();
        // NativeSide's "AdFailedToLoad: " prefix followed by the LoadAdError message from
        // FullScreenAd.load.
        String failed = "AdFailedToLoad: No ad loaded: the device has no network connection.";
        assertEquals(asList(failed), events);
        assertFalse(AdmobAds.jnicall_IsReadyI());

        // A load while one is loading, and one while an ad is ready, are blocked.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        AdmobAds.jnicall_LoadAdsI();
        AdmobAds.jnicall_LoadAdsI();
        idle();
        AdmobAds.jnicall_LoadAdsI();
        idle();
        assertEquals(asList(failed, "AdLoaded"), events);

        // finish() makes FullScreenAd's show fail; the test also expects the bridge to drop the
        // failed interstitial, so IsReadyI turns false.
        activity.finish();
        AdmobAds.jnicall_ShowAdsI();
        idle();
        assertEquals(asList(failed, "AdLoaded", "FailedToShow"), events);
        assertFalse(AdmobAds.jnicall_IsReadyI());
    }
}
