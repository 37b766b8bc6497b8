/*
 * Logs a finished scan's path and content Uri under StatusImagesFragment's tag; a null Uri means
 * the scan inserted nothing.
 */
package com.renrevia.statussaver.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media-scan callback for a status image StatusImagesFragment saved. The result is only logged.
 */
class ImagesScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final StatusImagesFragment fragment;

    ImagesScanListener(StatusImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("StatusImagesFragment", "Scanned " + path + " -> uri=" + uri);
    }
}
