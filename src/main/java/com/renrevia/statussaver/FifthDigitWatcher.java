package com.renrevia.statussaver;

/**
 * Watches the fifth code box, as PhoneCodeWatcherFirst does for the second.
 */
class FifthDigitWatcher extends PhoneCodeWatcherFirst {
    FifthDigitWatcher(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit5, activity.codeDigit6);
    }
}
