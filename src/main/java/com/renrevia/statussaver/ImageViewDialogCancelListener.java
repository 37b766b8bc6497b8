/*
 * Answers its dialog button by leaving the file, the activity's items and the pager exactly as
 * they were.
 */
package com.renrevia.statussaver;

import android.content.DialogInterface;

class ImageViewDialogCancelListener implements DialogInterface.OnClickListener {
    final ImageViewActivity activity;

    ImageViewDialogCancelListener(ImageViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
