/*
 * Hands SecondDigitWatcher the third code box as its own box and the fourth as the box to focus
 * next.
 */
package com.renrevia.statussaver;

/**
 * Watches the third code box, as SecondDigitWatcher does for the second.
 */
class ThirdDigitWatcher extends SecondDigitWatcher {
    ThirdDigitWatcher(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit3, activity.codeDigit4);
    }
}
