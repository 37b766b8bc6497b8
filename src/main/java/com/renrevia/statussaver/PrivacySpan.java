/*
 * A clickable span that passes the tapped widget on to PhoneAuthActivity's privacy method.
 */
package com.renrevia.statussaver;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "Privacy Policy" link in the agreement text; a tap opens the privacy page.
 */
class PrivacySpan extends ClickableSpan {
    final PhoneAuthActivity activity;

    PrivacySpan(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onClick(View widget) {
        this.activity.privacy(widget);
    }
}
