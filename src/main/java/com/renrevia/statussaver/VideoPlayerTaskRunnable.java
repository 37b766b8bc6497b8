/*
 * Holds only its activity; run calls hideSystemUi on the VideoPlayer it was built with.
 */
package com.renrevia.statussaver;

/**
 * The delayed step VideoPlayer.scheduleAutoHide posts: it hides the controls and system UI.
 */
class VideoPlayerTaskRunnable implements Runnable {
    final VideoPlayer activity;

    VideoPlayerTaskRunnable(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void run() {
        activity.hideSystemUi();
    }
}
