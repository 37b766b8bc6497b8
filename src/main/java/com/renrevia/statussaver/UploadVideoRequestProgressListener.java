package com.renrevia.statussaver;

import android.view.View;

import com.google.firebase.storage.J;
import com.google.firebase.storage.f;

class UploadVideoRequestProgressListener implements f<J.a_2> {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestProgressListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void a(J.a_2 snapshot) {
        double progress = (100.0 * snapshot.b())/snapshot.c();
        double d = progress;
        activity.showUploadsView.setText((int) d + " %");
        activity.progressBar.setProgress((int) progress);
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }
}
