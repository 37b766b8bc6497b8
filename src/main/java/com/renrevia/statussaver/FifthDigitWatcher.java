/*
 * Hands SecondDigitWatcher the fifth code box as its own box and the sixth as the box to focus
 * next.
 */
package com.renrevia.statussaver;

/**
 * Watches the fifth code box, as SecondDigitWatcher does for the second.
 */
class FifthDigitWatcher extends SecondDigitWatcher {
    FifthDigitWatcher(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit5, activity.codeDigit6);
    }
}
