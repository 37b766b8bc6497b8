package com.renrevia.statussaver;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one code box. When a single character is entered it moves focus on and, once every box
 * is filled, submits the joined code.
 */
class PhoneAuthCodeWatcher implements TextWatcher {
    final PhoneAuthActivity activity;

    PhoneAuthCodeWatcher(PhoneAuthActivity activity2) {
        this.activity = activity2;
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
        // The savedPhone, savedCode, savedName, savedSurname and savedCountry fields hold
        // digits two to six here, not their named meanings.
        this.activity.firstDigit = this.activity.codeDigit1.getText().toString();
        this.activity.savedPhone = this.activity.codeDigit2.getText().toString();
        this.activity.savedCode = this.activity.codeDigit3.getText().toString();
        this.activity.savedName = this.activity.codeDigit4.getText().toString();
        this.activity.savedSurname = this.activity.codeDigit5.getText().toString();
        this.activity.savedCountry = this.activity.codeDigit6.getText().toString();
        // Submit once all six digits are entered
        if (this.activity.firstDigit.length() == 1 && this.activity.savedPhone.length() == 1 && this.activity.savedCode.length() == 1 && this.activity.savedName.length() == 1 && this.activity.savedSurname.length() == 1 && this.activity.savedCountry.length() == 1) {
            this.activity.submitCode(this.activity.firstDigit + this.activity.savedPhone + this.activity.savedCode + this.activity.savedName + this.activity.savedSurname + this.activity.savedCountry);
        }
    }
}
