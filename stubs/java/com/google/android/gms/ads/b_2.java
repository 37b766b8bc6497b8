/** Stand-in for com.google.android.gms.ads.AdListener under its obfuscated name b_2; every callback does nothing by default. */
package com.google.android.gms.ads;

public abstract class b_2 {
    public b_2() {
    }

    /** onAdFailedToLoad. */
    public void a(int errorCode) {
    }

    /** onAdLoaded. */
    public void d() {
    }
}
