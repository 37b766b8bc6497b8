/*
 * Opens the selected video in Video2FullscreenActivity, passing its URI string as "path" and empty
 * strings for title, description, channel title and views.
 */
package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

class UploadVideoRequestFullscreenListener implements View.OnClickListener {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestFullscreenListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View view) {
        // Any exception while building or starting the intent is dropped, leaving the user on this
        // screen.
        try {
            // Without a selected video the click does nothing.
            if (UploadVideoRequestActivity.selectedVideoUri != null) {
                Intent videoIntent = new Intent(activity.getApplicationContext(), Video2FullscreenActivity.class);
                videoIntent.putExtra("path", UploadVideoRequestActivity.selectedVideoUri.toString());
                videoIntent.putExtra("title", "");
                videoIntent.putExtra("description", "");
                videoIntent.putExtra("channel_title", "");
                videoIntent.putExtra("video_views", "");
                activity.startActivity(videoIntent);
            }
        } catch (Exception ignored) {
        }

    }

}
