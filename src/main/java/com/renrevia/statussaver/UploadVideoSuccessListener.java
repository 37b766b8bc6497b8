package com.renrevia.statussaver;

import android.os.Handler;
import android.widget.Toast;

import c.a.b.a.j.g;
import com.google.firebase.storage.J;

class UploadVideoSuccessListener implements g<J.a_2> {
    final UploadVideoActivity activity;
    UploadVideoSuccessListener(UploadVideoActivity ctx){
        this.activity = ctx;
    }

    @Override
    public void a(J.a_2 snapshot) {
        new Handler().postDelayed(new UploadVideoResetProgressRunnable(this), 500);
        UploadVideoActivity.access$300(activity, String.valueOf(snapshot.getDownloadUrl()));
        if (activity.uploadTask.e()) {
            Toast.makeText(activity, "UploadVideo successful", Toast.LENGTH_LONG).show();
        }
    }
}
