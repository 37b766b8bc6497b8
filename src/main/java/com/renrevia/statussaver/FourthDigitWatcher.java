/*
 * Hands SecondDigitWatcher the fourth code box as its own box and the fifth as the box to focus
 * next.
 */
package com.renrevia.statussaver;

/**
 * Watches the fourth code box, as SecondDigitWatcher does for the second.
 */
class FourthDigitWatcher extends SecondDigitWatcher {
    FourthDigitWatcher(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit4, activity.codeDigit5);
    }
}
