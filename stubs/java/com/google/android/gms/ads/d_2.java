/** Stand-in for com.google.android.gms.ads.AdRequest under its obfuscated name d_2 (an ad service; no ad network here). */
package com.google.android.gms.ads;

public class d_2 {
    d_2() {
    }

    /** AdRequest.Builder, obfuscated. */
    public static class a_2 {
        public a_2() {
        }

        /** build. */
        public d_2 a() {
            return new d_2();
        }
    }
}
