/*
 * Checks that a decision stored in an earlier session lets the SDK start even when the next
 * consent update fails. No assertion follows: awaitSdkStarted throws if the SDK never starts.
 */
package org.cocos2dx.cpp.AdmobAds;

import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class ReturningUserTest {

    @Test
    public void storedDecisionStartsSdkWhenTheUpdateFails() throws Exception {
        // An earlier session, in which the user answered the consent form.
        AppActivity earlier = startApp();
        // Drives ConsentInformation and the form directly, so the decision is stored without any
        // jnicall_ entry.
        UserMessagingPlatform.getConsentInformation(earlier).requestConsentInfoUpdate(earlier,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(earlier, formError -> { }),
                formError -> { });
        idle();
        // Declining counts as a decision: the form stores consent as false, and canRequestAds is
        // true once that key exists.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // Without a network, the second launch's consent update fails, so only the stored decision
        // remains.
        shadowOf((ConnectivityManager) earlier.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startApp();
        AdmobAds.jnicall_Init();
        awaitSdkStarted();
    }
}
