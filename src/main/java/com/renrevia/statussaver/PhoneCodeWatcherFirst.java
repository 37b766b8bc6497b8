package com.renrevia.statussaver;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the second code box. When a single character is entered it moves focus on and, once every
 * box is filled, submits the joined code. The watchers of boxes three to six pass their own box and
 * the next one (none after the sixth).
 */
class PhoneCodeWatcherFirst implements TextWatcher {
    final PhoneAuthActivity activity;
    final EditText box, next;

    PhoneCodeWatcherFirst(PhoneAuthActivity activity2) {
        this(activity2, activity2.codeDigit2, activity2.codeDigit3);
    }

    PhoneCodeWatcherFirst(PhoneAuthActivity activity2, EditText box, EditText next) {
        this.activity = activity2;
        this.box = box;
        this.next = next;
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
            if (this.next != null) {
                this.next.requestFocus();
            }
            // As in PhoneAuthCodeWatcher, the saved* fields hold digits two to six.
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
        } else if (s.length() == 0) {
            this.box.clearFocus();
        }
    }
}
