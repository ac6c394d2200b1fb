/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app
 * calls. No ad ever loads; every load reports a failure to its callback.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
