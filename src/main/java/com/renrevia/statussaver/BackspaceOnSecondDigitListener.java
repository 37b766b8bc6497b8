/*
 * Handles the delete key for the verification code. When the second box is already empty, delete
 * clears the first box and moves focus back to it.
 */
package com.renrevia.statussaver;

import android.view.KeyEvent;
import android.view.View;

class BackspaceOnSecondDigitListener implements View.OnKeyListener {

    final PhoneAuthActivity activity;

    BackspaceOnSecondDigitListener( final PhoneAuthActivity phoneAuthActivity ) {
        activity = phoneAuthActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every delete key-down is consumed, whether or not the second box was empty. Other keys
        // and key-ups pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (activity.codeDigit2.getText().length() == 0) {
                activity.codeDigit1.setText(null);
                activity.codeDigit1.requestFocus();
            }
            return true;
        }
        return false;
    }
}
