package com.renrevia.statussaver;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.p;

class UploadVideoRequestAuthStateListener implements FirebaseAuth.a_2 {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestAuthStateListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void a(FirebaseAuth auth) {
        p user = auth.a();
        if (user != null) {
            try {
                if (user.r() != null) {
                    if (user.r() != null && !user.r().isEmpty()) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, PhoneAuthActivity.class));
                    activity.finish();
                    return;
                }
                activity.startActivity(new Intent(activity, PhoneAuthActivity.class));

                activity.finish();
                return;
            } catch (Exception npe) {
                activity.startActivity(new Intent(activity, PhoneAuthActivity.class));
                activity.finish();
                return;
            }
        }
        activity.startActivity(new Intent(activity, PhoneAuthActivity.class));

        activity.finish();
    }
}
