/*
 * Forwards every tap on VideoPlayer's root view to toggleSystemUi, which decides whether to show
 * or hide.
 */
package com.renrevia.statussaver;

import android.view.View;

/**
 * A tap on the player's root view shows or hides the controls and system UI.
 */
class RootViewClickListener implements View.OnClickListener {
    final VideoPlayer activity;

    RootViewClickListener(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSystemUi();
    }
}
