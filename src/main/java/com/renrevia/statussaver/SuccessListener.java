/*
 * Success handler for a Void task bound to PhoneAuthActivity: it hides the progress bar, opens
 * Main2Activity and closes the phone-auth screen, so Back does not return to it.
 */
package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

class SuccessListener implements OnSuccessListener<Void> {
    final PhoneAuthActivity activity;

    SuccessListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onSuccess(Void result) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.startActivity(new Intent(this.activity, Main2Activity.class));
        this.activity.finish();
    }
}
