/**
 * Stand-in for com.bumptech.glide.Glide (obfuscated: a(Activity) = with(Activity)): the entry
 * point that hands out a RequestManager for a context.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /** with(Activity). */
    public static RequestManager a(Activity activity) {
        return with(activity);
    }
}
