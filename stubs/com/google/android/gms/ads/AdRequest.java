/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app
 * calls. No ad ever loads; every load reports a failure to its callback.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
