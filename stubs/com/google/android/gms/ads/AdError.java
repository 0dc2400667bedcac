// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// an error that tells why an ad could not be shown.
package com.google.android.gms.ads;

/**
 * Only a message here; the SDK's AdError also has a code and a domain.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
