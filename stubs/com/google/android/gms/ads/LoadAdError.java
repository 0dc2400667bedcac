// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// an error that tells why an ad could not be loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
