/*
 * A key listener that turns an Enter press on its view into a call to the activity's registerUser.
 */
package com.renrevia.statussaver;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on the confirm-password field registers the user, as the sign-up button does.
 */
class PasswordKeyListener implements View.OnKeyListener {
    final PhoneAuthActivity activity;

    PasswordKeyListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to key down of Enter. Returning true consumes the key.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // The key-up of the same press then fails the first check and returns false, so
        // registerUser runs once per press.
        this.activity.registerUser();
        return true;
    }
}
