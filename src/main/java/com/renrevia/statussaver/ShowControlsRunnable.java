/*
 * Restores the player's chrome: the support action bar when the activity has one, then
 * controlsView.
 */
package com.renrevia.statussaver;

import android.view.View;

import androidx.appcompat.app.ActionBar;

/**
 * Second half of showing the player's UI: brings back the action bar, if there is one, and the
 * controls, 300 ms after the system bars.
 */
class ShowControlsRunnable implements Runnable {
    final VideoPlayer activity;

    ShowControlsRunnable(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void run() {
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the check avoids a
        // NullPointerException.
        if (actionBar != null) {
            actionBar.show();
        }
        activity.controlsView.setVisibility(View.VISIBLE);
    }
}
