// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// told when initialization has completed.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
