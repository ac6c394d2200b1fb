/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app
 * calls. No ad ever loads; every load reports a failure to its callback.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

/** A rewarded video that never loads, so it never rewards. */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }
}
