/*
 * Backspace in an empty fourth code box clears the third box and moves focus there, so deleting
 * steps back through the code.
 */
package com.renrevia.statussaver;

import android.view.KeyEvent;
import android.view.View;

class BackspaceOnFourthDigitListener implements View.OnKeyListener {
    final PhoneAuthActivity activity;

    BackspaceOnFourthDigitListener(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (activity.codeDigit4.getText().length() == 0) {
                    activity.codeDigit3.setText(null);
                    activity.codeDigit3.requestFocus();
                }
                // Any Backspace key-down is consumed, with or without a digit in the box, so the
                // box's default handling of that event is skipped; other keys pass through.
                return true;
            }
        }
        return false;
    }
}
