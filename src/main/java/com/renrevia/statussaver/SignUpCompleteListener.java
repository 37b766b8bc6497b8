/*
 * Completion handler for the email/password account creation Task. The profile values are fixed
 * when the listener is built. The country code, however, is read from countryCodeField only when
 * the Task completes, so edits made while it runs are saved.
 */
package com.renrevia.statussaver;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Handles the result of creating the email/password account and saves the profile fields captured
 * at construction.
 */
class SignUpCompleteListener implements OnCompleteListener<AuthResult> {
    final PhoneAuthActivity activity;
    final String firstName;
    final String email;
    final String lastName;
    final String country;
    /**
     * uid is the value passed in at construction. The Task's AuthResult is never read for it.
     */
    final String uid;

    SignUpCompleteListener(
        PhoneAuthActivity phoneAuthActivity,
        String firstName,
        String email,
        String lastName,
        String country,
        String uid) {
        activity = phoneAuthActivity;
        this.firstName = firstName;
        this.email = email;
        this.lastName = lastName;
        this.country = country;
        this.uid = uid;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // On failure only the progress bar is hidden. No message is shown from here.
        if (!task.isSuccessful()) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            // finish() does not tear down views at once, so the country code field can still be
            // read on the next line.
            this.activity.finish();
            this.activity.saveUserProfile(firstName, email, lastName, country, uid, this.activity.countryCodeField.getText().toString());
        }
    }
}
