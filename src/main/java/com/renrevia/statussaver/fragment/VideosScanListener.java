package com.renrevia.statussaver.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media-scan callback for a status video StatusVideosFragment saved. The result is only logged.
 */
class VideosScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final StatusVideosFragment fragment;

    VideosScanListener(StatusVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("StatusVideosFragment", "Scanned " + path + " -> uri=" + uri);
    }
}
