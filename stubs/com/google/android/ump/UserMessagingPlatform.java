// Stand-in for the User Messaging Platform consent SDK and its service, not served here:
// the entry to the consent state and forms. The form is a plain AlertDialog that the user must
// answer; either answer records the decision.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation consentInformation = getConsentInformation(activity);
        if (consentInformation.isConsentFormRequired()) {
            showForm(activity, consentInformation, listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation consentInformation = getConsentInformation(activity);
        if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            showForm(activity, consentInformation, listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(new FormError("Privacy options are not required.")));
        }
    }

    private static void showForm(Activity activity, ConsentInformation consentInformation, ConsentForm.OnConsentFormDismissedListener listener) {
        DialogInterface.OnClickListener decide = (dialog, which) -> {
            // Stores one boolean in the "ump" preferences here; UMP instead writes the IAB TCF
            // consent strings to the app's default SharedPreferences.
            consentInformation.prefs.edit().putBoolean("consent", which == DialogInterface.BUTTON_POSITIVE).apply();
            listener.onConsentFormDismissed(null);
        };
        new AlertDialog.Builder(activity)
                .setMessage("This app shows ads. May they be personalised with your data?")
                .setCancelable(false)
                .setPositiveButton("Consent", decide)
                .setNegativeButton("Do not consent", decide)
                .show();
    }
}
