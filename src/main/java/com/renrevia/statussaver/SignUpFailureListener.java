package com.renrevia.statussaver;

import android.widget.Toast;

/**
 * A failed account creation: the progress bar is hidden and the reason shown. The screen stays
 * open so the user can correct the form.
 */
class SignUpFailureListener implements c.a.b.a.j.f {
    final PhoneAuthActivity activity;

    SignUpFailureListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void a(Exception exception) {
        this.activity.progressBar.setVisibility(8);
        Toast.makeText(this.activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
