package com.renrevia.statussaver;

import android.widget.Toast;

import c.a.b.a.j.f;

class UploadVideoFailureListener implements f {
    final UploadVideoActivity activity;

    UploadVideoFailureListener(UploadVideoActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void a(Exception exception) {
        Toast.makeText(activity, exception.getMessage(), 0).show();
    }
}
