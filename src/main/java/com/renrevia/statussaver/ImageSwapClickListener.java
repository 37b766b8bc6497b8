/*
 * Opens Video2FullscreenActivity for one pager page. It keeps the adapter and page position it was
 * built with, and on click sends that item's media URL as "path" through the adapter's context.
 */
package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

class ImageSwapClickListener implements View.OnClickListener {
    final int position;
    final MediaPagerAdapter owner;

    ImageSwapClickListener(MediaPagerAdapter mediaPagerAdapter, int position) {
        this.owner = mediaPagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent fullIntent = new Intent(this.owner.context, Video2FullscreenActivity.class);
        fullIntent.putExtra("path", this.owner.items.get(this.position).getMediaUrl());
        this.owner.context.startActivity(fullIntent);
    }
}
