/*
 * Builds a new default ad request for each ad load.
 */
package com.galnotor.pencileffectfree.ads;

import com.google.android.gms.ads.AdRequest;

public class AdsUtil {

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
