/*
 * Sends a click on its view straight to the login activity's attemptLogin().
 */
package com.renrevia.statussaver;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
