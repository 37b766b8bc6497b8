/*
 * The failure side of account creation: it reports the exception's message in a long toast shown
 * from the activity's context.
 */
package com.renrevia.statussaver;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed account creation: the progress bar is hidden and the reason shown. The screen stays
 * open so the user can correct the form.
 */
class SignUpFailureListener implements OnFailureListener {
    final PhoneAuthActivity activity;

    SignUpFailureListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        // The bar is hidden here as well as in SignUpCompleteListener, so it goes away whichever
        // callback runs.
        this.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
