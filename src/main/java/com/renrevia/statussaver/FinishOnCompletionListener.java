/*
 * A completion callback whose only action is finishing its activity; the player itself is neither
 * released nor reset here.
 */
package com.renrevia.statussaver;

import android.media.MediaPlayer;

/**
 * Closes the full-screen player when the video ends.
 */
class FinishOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final Video2FullscreenActivity activity;

    FinishOnCompletionListener(Video2FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
