package org.cocos2dx.cpp.AdmobAds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void loadsShowsAndIsDismissedWithoutReload() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        AdmobAds.jnicall_Init();
        NativeSide.awaitSdkStarted();

        AdmobAds.jnicall_LoadAdsI();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("AdLoaded"), NativeSide.events);
        assertTrue(AdmobAds.jnicall_IsReadyI());

        AdmobAds.jnicall_ShowAdsI();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("AdLoaded", "DismissScreen"), NativeSide.events);
        assertFalse(AdmobAds.jnicall_IsReadyI());
    }
}
