package com.renrevia.statussaver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Handles the sign-in result for phone auth and saves the profile fields captured at construction.
 */
class VerifyCompleteListener implements OnCompleteListener<AuthResult> {
    final PhoneAuthActivity activity;
    final String country;
    final String phone;
    final String firstName;
    final String lastName;
    final String email;

    VerifyCompleteListener(
        PhoneAuthActivity phoneAuthActivity,
        String country,
        String phone,
        String firstName,
        String lastName,
        String email) {
        activity = phoneAuthActivity;
        this.country = country;
        this.phone = phone;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (!task.isSuccessful()) {
            this.activity.progressBar.setVisibility(8);
        } else {
            // finish() does not tear down views at once, so the country code field can still be
            // read on the next line.
            this.activity.finish();
            this.activity.saveUserProfile(country, phone, firstName, lastName, email, this.activity.countryCodeField.getText().toString());
        }
    }
}
