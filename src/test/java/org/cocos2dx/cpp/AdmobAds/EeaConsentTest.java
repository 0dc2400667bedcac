/*
 * Under a German locale ConsentInformation requires a decision, so jnicall_Init shows the form;
 * the test expects a load made while the form is open to be dropped, and loads to work once the
 * user consents.
 */
package org.cocos2dx.cpp.AdmobAds;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class EeaConsentTest {

    @Test
    public void formShowsAndLoadsAreDroppedUntilTheUserDecides() throws Exception {
        startApp();
        AdmobAds.jnicall_Init();
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());

        // Dropped rather than deferred: after the click, only the second load's AdLoaded appears,
        // never one from this call.
        AdmobAds.jnicall_LoadAdsI();
        idle();
        assertEquals(emptyList(), events);

        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSdkStarted();
        AdmobAds.jnicall_LoadAdsI();
        idle();
        assertEquals(asList("AdLoaded"), events);
    }
}
