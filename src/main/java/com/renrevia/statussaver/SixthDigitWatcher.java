package com.renrevia.statussaver;

/**
 * Watches the last code box, as PhoneCodeWatcherFirst does for the second.
 */
class SixthDigitWatcher extends PhoneCodeWatcherFirst {
    SixthDigitWatcher(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit6, null);
    }
}
