/*
 * Lets the Enter key submit the login form by calling attemptLogin() on the activity.
 */
package com.renrevia.statussaver;

import android.view.KeyEvent;
import android.view.View;

class LoginKeyListener implements View.OnKeyListener {
    final LoginActivity activity;

    LoginKeyListener(LoginActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only Enter's key-down triggers it, so one press logs in once; other keys return false
        // and still reach the view.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                activity.attemptLogin();
                return true;
            }
        }
        return false;
    }
}
