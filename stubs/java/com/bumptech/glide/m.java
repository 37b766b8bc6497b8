/**
 * Stand-in for com.bumptech.glide.RequestManager as reached through the obfuscated Glide (b_2):
 * a(String) = load(String), giving the obfuscated builder l.
 */
package com.bumptech.glide;

import android.content.Context;

public class m extends RequestManager {
    m(Context context) {
        super(context);
    }

    /** load(String). */
    public l a(String path) {
        return new l(context, path);
    }
}
