package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

import c.a.b.a.j.e;
import c.a.b.a.j.k;
import com.google.firebase.auth.c_2;
import com.google.firebase.auth.i;
import com.google.firebase.auth.n;

class LoginSignInCompleteListener implements e<c_2> {
    final LoginActivity activity;
    final String password;

    LoginSignInCompleteListener(LoginActivity ctx, String password) {
        this.activity = ctx;
        this.password = password;
    }

    @Override
    public void a(k<c_2> task) {
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        if (!task.e()) {
            if (password.length() < 6) {
                activity.passwordField.setError(activity.getString(R.string.minimum_password));
            } else {
                activity.errorText.setText(activity.getString(R.string.auth_failed));
            }
            try {
                throw task.a();
            } catch (n e) {
                activity.passwordField.setError(activity.getString(R.string.error_weak_password));
                activity.passwordField.requestFocus();
            } catch (i e) {
                activity.emailField.setError(activity.getString(R.string.error_invalid_phone_number));
                activity.emailField.requestFocus();
            } catch (Exception ignored) {

            }
        } else {
            if (activity.auth.a().r() != null) {

                activity.finish();
            } else if (activity.auth.a() != null && activity.auth.a().r() == null) {
                Intent intent = new Intent(activity, PhoneAuthActivity.class);
                intent.putExtra("VERIFICATION_TEXT", "Your Email is not verified!");
                activity.startActivity(intent);
            }

        }
    }
}
