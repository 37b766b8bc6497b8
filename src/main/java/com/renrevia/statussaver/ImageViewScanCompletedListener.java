/*
 * Logs the scanned path and its content Uri under ImageViewActivity's tag.
 */
package com.renrevia.statussaver;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media-scan callback for a copy the viewer saved. Nothing uses the result, so it is only logged.
 */
class ImageViewScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImageViewActivity activity;

    ImageViewScanCompletedListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The Uri is null when the scan inserted nothing, which shows in the log as uri=null.
        Log.d("ImageViewActivity", "Scanned " + path + " -> uri=" + uri);
    }
}
