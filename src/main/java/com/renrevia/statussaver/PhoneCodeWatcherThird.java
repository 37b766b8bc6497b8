package com.renrevia.statussaver;

/**
 * Watches the fourth code box, as PhoneCodeWatcherFirst does for the second.
 */
class PhoneCodeWatcherThird extends PhoneCodeWatcherFirst {
    PhoneCodeWatcherThird(PhoneAuthActivity activity) {
        super(activity, activity.codeDigit4, activity.codeDigit5);
    }
}
