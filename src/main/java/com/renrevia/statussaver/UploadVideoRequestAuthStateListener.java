/*
 * Lets the request screen stay open only for a signed-in user whose display name is present and
 * non-empty. Otherwise it opens PhoneAuthActivity and finishes this activity: for no user, a null
 * or empty name, or any exception while reading the user. Each auth change is checked again.
 */
package com.renrevia.statussaver;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

class UploadVideoRequestAuthStateListener implements FirebaseAuth.AuthStateListener {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestAuthStateListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAuthStateChanged(FirebaseAuth auth) {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            try {
                if (user.getDisplayName() != null) {
                    // A name of "" is redirected exactly like a missing one.
                    if (user.getDisplayName() != null && !user.getDisplayName().isEmpty()) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, PhoneAuthActivity.class));
                    activity.finish();
                    return;
                }
                activity.startActivity(new Intent(activity, PhoneAuthActivity.class));

                activity.finish();
                return;
            } catch (Exception e) {
                activity.startActivity(new Intent(activity, PhoneAuthActivity.class));
                activity.finish();
                return;
            }
        }
        activity.startActivity(new Intent(activity, PhoneAuthActivity.class));

        activity.finish();
    }
}
