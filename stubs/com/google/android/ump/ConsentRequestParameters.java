// Stand-in for the User Messaging Platform consent SDK and its service, not served here:
// the parameters of a consent information update. The stand-in's form asks every user alike, so
// the under-age tag changes nothing here.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
