/*
 * Accepts an upload failure and does nothing with it, so no message appears and no activity state
 * changes.
 */
package com.renrevia.statussaver;

import com.google.android.gms.tasks.OnFailureListener;

class UploadVideoNoOpFailureListener implements OnFailureListener {
    final UploadVideoActivity activity;
    UploadVideoNoOpFailureListener(UploadVideoActivity ctx){
        this.activity= ctx;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
