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
        Snackbar snackbar = Snackbar.a(view, "Replace with your own action", Snackbar.LENGTH_LONG);
        snackbar.a("Action", null);
        snackbar.k();
    }
}
