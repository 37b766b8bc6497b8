/** Stand-in for com.google.android.gms.ads.AdListener (real name): a(int) reaches onAdFailedToLoad. */
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {
    public AdListener() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
