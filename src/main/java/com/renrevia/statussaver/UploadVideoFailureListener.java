/*
 * Shows a failed upload's exception message in a short toast on the upload activity; progress
 * views are left as they are.
 */
package com.renrevia.statussaver;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

class UploadVideoFailureListener implements OnFailureListener {
    final UploadVideoActivity activity;

    UploadVideoFailureListener(UploadVideoActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onFailure(Exception exception) {
        Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
