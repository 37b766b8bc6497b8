/*
 * Shows a long snackbar with a fixed message anchored to the clicked view.
 */
package com.renrevia.statussaver;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class Main3SnackbarClickListener implements View.OnClickListener {
    final Main2Activity activity;
    Main3SnackbarClickListener(Main2Activity ctx){
        this.activity = ctx;
    }

    @Override
    public void onClick(View view) {
        Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
        // The "Action" button has a null listener, so tapping it runs no app code.
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
