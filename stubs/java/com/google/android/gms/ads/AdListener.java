/**
 * Stand-in for com.google.android.gms.ads.AdListener: told how an AdView's load ended; every
 * callback does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
