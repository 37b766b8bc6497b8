/*
 * Shows request-upload progress as a whole-number percentage in the activity's text and progress
 * bar, and reveals the progress view.
 */
package com.renrevia.statussaver;

import android.view.View;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

class UploadVideoRequestProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestProgressListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot snapshot) {
        // E.g. 3,000,000 of 4,000,000 bytes gives 75.0, shown as "75 %"; the int cast drops
        // fractions, so 49.9 shows as 49.
        double progress = (100.0 * snapshot.getBytesTransferred())/snapshot.getTotalByteCount();
        activity.showUploadsView.setText((int) progress + " %");
        activity.progressBar.setProgress((int) progress);
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }
}
