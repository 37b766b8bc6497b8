/*
 * Gives SecondDigitWatcher the sixth box with no successor, so filling it moves no focus and only
 * tries to submit.
 */
package com.renrevia.statussaver;

/**
 * Watches the last code box, as SecondDigitWatcher does for the second.
 */
class SixthDigitWatcher extends SecondDigitWatcher {
    SixthDigitWatcher(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit6, null);
    }
}
