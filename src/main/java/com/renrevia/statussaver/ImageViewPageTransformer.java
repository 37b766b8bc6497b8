package com.renrevia.statussaver;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class ImageViewPageTransformer implements ViewPager.g {

    final ImageViewActivity activity;

    ImageViewPageTransformer(ImageViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void a(View page, float position) {
    }
}
