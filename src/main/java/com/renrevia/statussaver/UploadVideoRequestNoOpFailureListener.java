/*
 * Takes a failure from the request screen and discards it, with no message and no change to the
 * activity.
 */
package com.renrevia.statussaver;

import com.google.android.gms.tasks.OnFailureListener;

class UploadVideoRequestNoOpFailureListener implements OnFailureListener {
    final UploadVideoRequestActivity activity;
    UploadVideoRequestNoOpFailureListener(UploadVideoRequestActivity ctx){
        this.activity = ctx;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
