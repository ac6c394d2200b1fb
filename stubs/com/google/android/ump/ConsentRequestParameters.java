/*
 * Stand-in for the User Messaging Platform (consent) SDK, which is not served here: only the
 * members this app calls. Consent is never required and no form is available.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
