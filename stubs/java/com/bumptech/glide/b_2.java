/**
 * Stand-in for com.bumptech.glide.Glide under its obfuscated name: b(Context) = with(Context),
 * returning the RequestManager whose a(String) gives the obfuscated builder l.
 */
package com.bumptech.glide;

import android.content.Context;

public class b_2 {
    /** with(Context). */
    public static m b(Context context) {
        return new m(context);
    }
}
