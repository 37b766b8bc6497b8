/**
 * Stand-in for com.bumptech.glide.RequestBuilder under its obfuscated name: the same options,
 * returning l, and a(ImageView) = into(ImageView).
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.b.s;

public class l extends RequestBuilder {
    l(Context context, Object model) {
        super(context, model);
    }

    @Override
    public l a(boolean skipMemoryCache) {
        super.a(skipMemoryCache);
        return this;
    }

    @Override
    public l a(int placeholderRes) {
        super.a(placeholderRes);
        return this;
    }

    @Override
    public l a(s strategy) {
        super.a(strategy);
        return this;
    }

    @Override
    public l b() {
        super.b();
        return this;
    }

    @Override
    public l c() {
        super.c();
        return this;
    }

    /** into(ImageView). */
    public void a(ImageView view) {
        into(view);
    }
}
