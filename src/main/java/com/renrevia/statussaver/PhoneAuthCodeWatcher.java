/*
 * Watches a code entry box on PhoneAuthActivity and writes into that activity's six digit String
 * fields, so it relies on the activity exposing codeDigit1 to codeDigit6 and those fields. When
 * the watched box holds one character, focus moves to the second box and the code is submitted if
 * all six boxes are full. Emptying the box clears focus from the first box, and longer text does
 * nothing.
 */
package com.renrevia.statussaver;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneAuthCodeWatcher implements TextWatcher {
    final PhoneAuthActivity activity;

    PhoneAuthCodeWatcher(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1) {
            this.activity.codeDigit2.requestFocus();
            submitWhenFilled();
        } else if (s.length() == 0) {
            this.activity.codeDigit1.clearFocus();
        }
    }

    /** Reads the six boxes and submits the joined code once each holds a digit. */
    void submitWhenFilled() {
        this.activity.firstDigit = this.activity.codeDigit1.getText().toString();
        this.activity.secondDigit = this.activity.codeDigit2.getText().toString();
        this.activity.thirdDigit = this.activity.codeDigit3.getText().toString();
        this.activity.fourthDigit = this.activity.codeDigit4.getText().toString();
        this.activity.fifthDigit = this.activity.codeDigit5.getText().toString();
        this.activity.sixthDigit = this.activity.codeDigit6.getText().toString();
        // Submit once all six digits are entered
        if (this.activity.firstDigit.length() == 1 && this.activity.secondDigit.length() == 1 && this.activity.thirdDigit.length() == 1 && this.activity.fourthDigit.length() == 1 && this.activity.fifthDigit.length() == 1 && this.activity.sixthDigit.length() == 1) {
            this.activity.submitCode(this.activity.firstDigit + this.activity.secondDigit + this.activity.thirdDigit + this.activity.fourthDigit + this.activity.fifthDigit + this.activity.sixthDigit);
        }
    }
}
