/*
 * Handles the result of a login attempt by first hiding the loading views. On failure it marks the
 * field at fault. On success it either closes login or sends the user to phone verification.
 * Failure messages are set in two passes, first by password length and then by exception type.
 */
package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;

class LoginSignInCompleteListener implements OnCompleteListener<AuthResult> {
    final LoginActivity activity;
    final String password;

    LoginSignInCompleteListener(LoginActivity ctx, String password) {
        this.activity = ctx;
        this.password = password;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        if (!task.isSuccessful()) {
            // Passwords under six characters get the minimum-length error, e.g. "abc" (3);
            // otherwise the general auth-failed text is shown.
            if (password.length() < 6) {
                activity.passwordField.setError(activity.getString(R.string.minimum_password));
            } else {
                activity.errorText.setText(activity.getString(R.string.auth_failed));
            }
            try {
                // Rethrowing lets the catch clauses pick a message by exception type; a
                // weak-password error replaces any length error set above, and unlisted types add
                // nothing.
                throw task.getException();
            } catch (FirebaseAuthWeakPasswordException e) {
                activity.passwordField.setError(activity.getString(R.string.error_weak_password));
                activity.passwordField.requestFocus();
            } catch (FirebaseAuthInvalidCredentialsException e) {
                activity.phoneField.setError(activity.getString(R.string.error_invalid_phone_number));
                activity.phoneField.requestFocus();
            } catch (Exception ignored) {

            }
        } else {
            // A user with a display name counts as complete and login closes. Without a name,
            // phone verification opens with a message extra and login stays underneath.
            if (activity.auth.getCurrentUser().getDisplayName() != null) {

                activity.finish();
            } else if (activity.auth.getCurrentUser() != null && activity.auth.getCurrentUser().getDisplayName() == null) {
                Intent intent = new Intent(activity, PhoneAuthActivity.class);
                intent.putExtra("VERIFICATION_TEXT", "Your Email is not verified!");
                activity.startActivity(intent);
            }

        }
    }
}
