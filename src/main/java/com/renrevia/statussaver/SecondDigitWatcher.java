/*
 * Moves focus forward as the code boxes fill and drops focus when a box is emptied. The
 * constructor chain decides which pair of boxes one instance drives.
 */
package com.renrevia.statussaver;

import android.text.Editable;
import android.widget.EditText;

/**
 * Watches the second code box. When a single character is entered it moves focus on and, once every
 * box is filled, submits the joined code. The watchers of boxes three to six pass their own box and
 * the next one (none after the sixth). Reading and submitting the code is PhoneAuthCodeWatcher's.
 */
class SecondDigitWatcher extends PhoneAuthCodeWatcher {
    /**
     * box is the watched box, used only to clear focus. next is the box to focus after a digit,
     * and it is null for the last box.
     */
    final EditText box, next;

    SecondDigitWatcher(PhoneAuthActivity activity) {
        this(activity, activity.codeDigit2, activity.codeDigit3);
    }

    SecondDigitWatcher(PhoneAuthActivity activity, EditText box, EditText next) {
        super(activity);
        this.box = box;
        this.next = next;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths above one, as after a paste, do nothing here.
        if (s.length() == 1) {
            if (this.next != null) {
                this.next.requestFocus();
            }
            submitWhenFilled();
        } else if (s.length() == 0) {
            this.box.clearFocus();
        }
    }
}
