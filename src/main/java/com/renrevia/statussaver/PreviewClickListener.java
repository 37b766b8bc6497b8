package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

/**
 * Opens the selected video full screen, and only once a video has been chosen.
 */
class PreviewClickListener implements View.OnClickListener {
    final UploadVideoActivity activity;

    PreviewClickListener(UploadVideoActivity uploadVideoActivity) {
        this.activity = uploadVideoActivity;
    }

    @Override
    public void onClick(View view) {
        if (UploadVideoActivity.selectedVideoUri != null) {
            Intent intent = new Intent(this.activity.getApplicationContext(), Video2FullscreenActivity.class);
            // The URI is passed as a String under "path", with empty text for the title and
            // the other fields.
            intent.putExtra("path", UploadVideoActivity.selectedVideoUri.toString());
            intent.putExtra("title", "");
            intent.putExtra("description", "");
            intent.putExtra("channel_title", "");
            intent.putExtra("video_views", "");
            this.activity.startActivity(intent);
        }
    }
}
