package com.renrevia.statussaver;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

class FailureListener implements OnFailureListener {
    final PhoneAuthActivity activity;

    FailureListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        // Any failure hides the progress bar and closes the activity.
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.finish();
    }
}
