/*
 * Once the video upload succeeds, queues a progress-bar reset 500 ms later and hands the download
 * URL to uploadThumbnail(). It confirms with a toast when uploadTask reports success.
 */
package com.renrevia.statussaver;

import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

class UploadVideoSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final UploadVideoActivity activity;
    UploadVideoSuccessListener(UploadVideoActivity ctx){
        this.activity = ctx;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        // The reset is delayed so the full bar stays visible briefly before clearing.
        new Handler().postDelayed(new UploadVideoResetProgressRunnable(this), 500);
        activity.uploadThumbnail(String.valueOf(snapshot.getDownloadUrl()));
        if (activity.uploadTask.isSuccessful()) {
            Toast.makeText(activity, "UploadVideo successful", Toast.LENGTH_LONG).show();
        }
    }
}
