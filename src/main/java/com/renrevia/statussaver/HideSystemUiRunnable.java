/*
 * Applies immersive full-screen flags to VideoPlayer's rootView.
 */
package com.renrevia.statussaver;

import android.view.View;

/**
 * Second half of VideoPlayer.hideSystemUi: hides the status and navigation bars, run 300 ms after
 * the controls are gone.
 */
class HideSystemUiRunnable implements Runnable {
    final VideoPlayer activity;

    HideSystemUiRunnable(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void run() {
        // IMMERSIVE_STICKY lets an edge swipe show the bars only briefly before they hide again.
        // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the layout from resizing as the bars come
        // and go.
        activity.rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
