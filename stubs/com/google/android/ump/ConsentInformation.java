// Stand-in for the User Messaging Platform consent SDK and its service, not served here:
// the consent state, kept in the app's SharedPreferences so that a decision made in an earlier
// session holds. An update needs an active network; it decides from the country of the activity's
// locale: in the EEA, the UK and Switzerland consent is required until the user has decided, and
// privacy options are required; elsewhere neither is.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

/**
 * A concrete class here; the UMP ConsentInformation is an interface and also has getConsentStatus,
 * isConsentFormAvailable and reset, which this one lacks.
 */
public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final List<String> CONSENT_COUNTRIES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH");

    /** Keys: "required" once an update has run, "consent" once the user has decided. */
    final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump", Context.MODE_PRIVATE);
    }

    /**
     * params is ignored here, so the debug geography and under-age tag that UMP applies change
     * nothing.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                onFailure.onConsentInfoUpdateFailure(new FormError("No consent information: the device has no network connection."));
                return;
            }
            String country = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
            prefs.edit().putBoolean("required", CONSENT_COUNTRIES.contains(country)).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return prefs.contains("consent") || !prefs.getBoolean("required", true);
    }

    boolean isConsentFormRequired() {
        return prefs.getBoolean("required", false) && !prefs.contains("consent");
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!prefs.contains("required")) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        return prefs.getBoolean("required", false) ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
