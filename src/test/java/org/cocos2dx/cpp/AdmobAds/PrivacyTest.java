/*
 * Under a German locale, checks that jnicall_IsGDPRRequired turns true only once the posted
 * consent update has run, and that jnicall_GDPRLink opens a fresh form even after the user has
 * declined.
 */
package org.cocos2dx.cpp.AdmobAds;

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
public class PrivacyTest {

    @Test
    public void gdprIsRequiredAfterTheUpdateAndTheLinkShowsTheFormAgain() {
        startApp();
        AdmobAds.jnicall_Init();
        // False here because ConsentInformation's update is only posted and has not yet stored
        // anything.
        assertFalse(AdmobAds.jnicall_IsGDPRRequired());
        idle();
        assertTrue(AdmobAds.jnicall_IsGDPRRequired());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(form.isShowing());

        AdmobAds.jnicall_GDPRLink();
        idle();
        AlertDialog privacyOptions = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(form, privacyOptions);
        assertTrue(privacyOptions.isShowing());
    }
}
