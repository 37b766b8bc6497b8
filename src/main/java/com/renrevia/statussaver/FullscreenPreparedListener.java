/*
 * A preparation callback that starts the activity's videoView rather than the MediaPlayer passed
 * in, so playback waits until preparing has finished.
 */
package com.renrevia.statussaver;

import android.media.MediaPlayer;

/**
 * Starts playback once the full-screen video is prepared.
 */
class FullscreenPreparedListener implements MediaPlayer.OnPreparedListener {
    final Video2FullscreenActivity activity;

    FullscreenPreparedListener(Video2FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.start();
    }
}
