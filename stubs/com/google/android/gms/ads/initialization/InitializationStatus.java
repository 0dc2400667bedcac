// Stand-in for the Google Mobile Ads SDK and its ad service, which are not rebuilt here:
// the state of the SDK after initialization, with no mediation adapters to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
