/*
 * Page transformer that changes nothing, so every page keeps the pager's default position and look
 * while scrolling.
 */
package com.renrevia.statussaver;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class ImageViewPageTransformer implements ViewPager.PageTransformer {

    final ImageViewActivity activity;

    ImageViewPageTransformer(ImageViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
