/*
 * A clickable span that passes the tapped widget to PhoneAuthActivity's teamsAndCondition method,
 * just as PrivacySpan does for privacy.
 */
package com.renrevia.statussaver;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "Terms of Service" link in the agreement text; a tap opens the terms page.
 */
class TermsSpan extends ClickableSpan {
    final PhoneAuthActivity activity;

    TermsSpan(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onClick(View widget) {
        this.activity.teamsAndCondition(widget);
    }
}
