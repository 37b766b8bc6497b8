package com.renrevia.statussaver;

/**
 * Watches the third code box, as PhoneCodeWatcherFirst does for the second.
 */
class PhoneCodeWatcherSecond extends PhoneCodeWatcherFirst {
    PhoneCodeWatcherSecond(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit3, activity.codeDigit4);
    }
}
