/*
 * Completion handler for the phone-credential sign-in Task. It hides the progress bar first on
 * every path. On success it hands the current Firebase user to updateUiForUser. On failure it may
 * mark the first code box, then switches the UI to SIGN_IN_FAILED.
 */
package com.renrevia.statussaver;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

/**
 * Result of signing in with the phone credential. Success goes on with the signed-in user; a
 * wrong code is reported on the code boxes.
 */
class SignInListener implements OnCompleteListener<AuthResult> {
    final PhoneAuthActivity activity;

    SignInListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // updateUi does not hide the progress bar for SIGN_IN_FAILED and USER_SET, so it is hidden here.
        this.activity.progressBar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            // The sign-up fields for a new user, Main2Activity for a named one.
            this.activity.updateUiForUser(PhoneAuthActivity.USER_SET, FirebaseAuth.getInstance().getCurrentUser());
        } else {
            // Only a rejected credential gets the "Invalid code." message. Other failures, such as
            // network errors, just switch the UI state.
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                this.activity.codeDigit1.setError("Invalid code.");
            }
            this.activity.refreshUi(PhoneAuthActivity.SIGN_IN_FAILED);
        }
    }
}
