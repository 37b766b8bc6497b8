package com.renrevia.statussaver;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final PhoneAuthActivity activity;

    EnterKeyListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to key down of Enter. Returning true consumes the key.
        if ((event.getAction() != KeyEvent.ACTION_DOWN) || (keyCode != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        this.activity.checkUserAccount();
        return true;
    }
}
