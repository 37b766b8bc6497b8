package com.renrevia.statussaver;

import android.os.Handler;
import android.widget.Toast;

import c.a.b.a.j.g;
import com.google.firebase.storage.J;

class UploadVideoRequestSuccessListener implements g<J.a_2> {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestSuccessListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void a(J.a_2 snapshot) {
        new Handler().postDelayed(new UploadVideoRequestResetProgressRunnable(this), 500);
        UploadVideoRequestActivity.access$300(activity, String.valueOf(snapshot.getDownloadUrl()));
        if (activity.uploadTask.e()) {
            Toast.makeText(activity, "Uploaded", Toast.LENGTH_LONG).show();
        }
    }
}
