/*
 * After the video upload succeeds, it schedules the progress bar to reset after 500 ms and passes
 * the video's download URL to uploadThumbnail(). It then shows "Uploaded" if uploadTask reports
 * success.
 */
package com.renrevia.statussaver;

import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

class UploadVideoRequestSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestSuccessListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        // The no-argument Handler posts to the calling thread's looper, so the reset runs on this
        // thread half a second later.
        new Handler().postDelayed(new UploadVideoRequestResetProgressRunnable(this), 500);
        activity.uploadThumbnail(String.valueOf(snapshot.getDownloadUrl()));
        if (activity.uploadTask.isSuccessful()) {
            Toast.makeText(activity, "Uploaded", Toast.LENGTH_LONG).show();
        }
    }
}
