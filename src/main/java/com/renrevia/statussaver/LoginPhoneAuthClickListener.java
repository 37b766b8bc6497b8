/*
 * Switches from login to the phone-auth screen, finishing the login activity so Back does not
 * return to it.
 */
package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

class LoginPhoneAuthClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneAuthClickListener(LoginActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PhoneAuthActivity.class));
        activity.finish();
    }
}
