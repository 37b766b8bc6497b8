/*
 * Click handler that leaves the request screen and its data unchanged when its view is tapped.
 */
package com.renrevia.statussaver;

import android.view.View;

class UploadVideoRequestClickListener implements View.OnClickListener {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestClickListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View view) {

    }

}
