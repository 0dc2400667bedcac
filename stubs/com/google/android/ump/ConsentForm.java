// Stand-in for the User Messaging Platform consent SDK and its service, not served here:
// the consent form, told of here only through its dismissal.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
