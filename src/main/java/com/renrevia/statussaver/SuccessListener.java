package com.renrevia.statussaver;

import android.content.Intent;

/**
 * On success it hides the progress bar, opens Main2Activity and finishes, so Back does not return
 * to phone auth.
 */
class SuccessListener implements c.a.b.a.j.g<Void> {
    final PhoneAuthActivity activity;

    SuccessListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void a(Void result) {
        this.activity.progressBar.setVisibility(8);
        this.activity.startActivity(new Intent(this.activity, Main2Activity.class));
        this.activity.finish();
    }
}
