/*
 * Calls scheduleAutoHide with 3000 ms on every touch event, moves included. Steady touching
 * therefore keeps putting the hide off.
 */
package com.renrevia.statussaver;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the controls puts off their auto-hide by 3 seconds. Returns false, so the touched view
 * still gets the event.
 */
class TouchShowControlsListener implements View.OnTouchListener {
    final VideoPlayer activity;

    TouchShowControlsListener(VideoPlayer videoPlayer) {
        this.activity = videoPlayer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.scheduleAutoHide(3000);
        return false;
    }
}
