/*
 * Runs the interstitial's normal path: after the SDK starts, a load reports AdLoaded and
 * readiness; a show then reports only DismissScreen and leaves nothing ready, since no reload
 * follows a dismissal for this format.
 */
package org.cocos2dx.cpp.AdmobAds;

import static java.util.Arrays.asList;
import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void loadsShowsAndIsDismissedWithoutReload() throws Exception {
        startApp();
        AdmobAds.jnicall_Init();
        awaitSdkStarted();

        AdmobAds.jnicall_LoadAdsI();
        idle();
        assertEquals(asList("AdLoaded"), events);
        assertTrue(AdmobAds.jnicall_IsReadyI());

        AdmobAds.jnicall_ShowAdsI();
        idle();
        assertEquals(asList("AdLoaded", "DismissScreen"), events);
        assertFalse(AdmobAds.jnicall_IsReadyI());
    }
}
