package com.renrevia.statussaver;

import com.google.android.gms.tasks.OnFailureListener;

class FailureListener implements OnFailureListener {
    final PhoneAuthActivity activity;

    FailureListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        // Any failure hides the progress bar (8 is View.GONE) and closes the activity.
        this.activity.progressBar.setVisibility(8);
        this.activity.finish();
    }
}
