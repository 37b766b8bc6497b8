/*
 * Clears the request activity's progress bar to zero, reaching the activity through the success
 * listener that schedules it.
 */
package com.renrevia.statussaver;

class UploadVideoRequestResetProgressRunnable implements Runnable {
    final UploadVideoRequestSuccessListener listener;

    UploadVideoRequestResetProgressRunnable(UploadVideoRequestSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.progressBar.setProgress(0);
    }
}
