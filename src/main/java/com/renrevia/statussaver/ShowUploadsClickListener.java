/*
 * Holds the UploadVideoActivity it was built for and handles clicks with an empty onClick body.
 */
package com.renrevia.statussaver;

import android.view.View;

class ShowUploadsClickListener implements View.OnClickListener {
    final UploadVideoActivity activity;

    ShowUploadsClickListener(UploadVideoActivity uploadVideoActivity) {
        this.activity = uploadVideoActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
