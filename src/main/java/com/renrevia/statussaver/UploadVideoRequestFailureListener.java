/*
 * Receives a failure for the request screen and ignores it, so no message is shown and nothing is
 * reset.
 */
package com.renrevia.statussaver;

import com.google.android.gms.tasks.OnFailureListener;

class UploadVideoRequestFailureListener implements OnFailureListener {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestFailureListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
