/*
 * Sets the upload activity's progress bar back to zero, reaching the activity through the
 * scheduling success listener.
 */
package com.renrevia.statussaver;

class UploadVideoResetProgressRunnable implements Runnable {
    final UploadVideoSuccessListener listener;

    UploadVideoResetProgressRunnable(UploadVideoSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.progressBar.setProgress(0);
    }
}
