/*
 * Backspace in an empty sixth code box clears the fifth box and moves focus there, so deleting
 * steps back through the code.
 */
package com.renrevia.statussaver;

import android.view.KeyEvent;
import android.view.View;

class BackspaceOnSixthDigitListener implements View.OnKeyListener {
    final PhoneAuthActivity activity;

    BackspaceOnSixthDigitListener(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (activity.codeDigit6.getText().length() == 0) {
                    activity.codeDigit5.setText(null);
                    activity.codeDigit5.requestFocus();
                }
                // Any Backspace key-down is consumed, with or without a digit in the box, so the
                // box's default handling of that event is skipped; other keys pass through.
                return true;
            }
        }
        return false;
    }
}
