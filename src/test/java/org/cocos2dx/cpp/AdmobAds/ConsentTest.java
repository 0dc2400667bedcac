/*
 * Checks start-up where no consent region applies: with no locale qualifier, jnicall_Init starts
 * the SDK without showing any dialog, and GDPR is reported as not required.
 */
package org.cocos2dx.cpp.AdmobAds;

import static java.util.Collections.emptyList;
import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void outsideEeaSdkStartsWithoutFormAndEarlierLoadsAreDropped() throws Exception {
        startApp();
        // Both loads are asked for before jnicall_Init, so the empty events and false readiness
        // below show they were dropped, not kept for later.
        AdmobAds.jnicall_LoadAdsI();
        AdmobAds.jnicall_LoadAdsR();

        AdmobAds.jnicall_Init();
        awaitSdkStarted();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(AdmobAds.jnicall_IsGDPRRequired());
        assertEquals(emptyList(), events);
        assertFalse(AdmobAds.jnicall_IsReadyI());
        assertFalse(AdmobAds.jnicall_IsReadyR());
    }
}
