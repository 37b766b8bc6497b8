package com.renrevia.statussaver;

class FailureListener implements c.a.b.a.j.f {
    final PhoneAuthActivity activity;

    FailureListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void a(Exception exception) {
        // Any failure hides the progress bar (8 is View.GONE) and closes the activity.
        this.activity.progressBar.setVisibility(8);
        this.activity.finish();
    }
}
