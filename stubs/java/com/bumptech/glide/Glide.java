/**
 * Stand-in for com.bumptech.glide.Glide: the entry point that hands out a RequestManager for a
 * context.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }
}
