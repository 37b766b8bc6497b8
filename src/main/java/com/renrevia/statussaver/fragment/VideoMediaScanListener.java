/*
 * Logs a finished scan's path and Uri under StatusVideosFragment2's tag; the fragment is not told
 * the result, and a null Uri means nothing was inserted.
 */
package com.renrevia.statussaver.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media-scan callback for a status StatusVideosFragment2 saved. The result is only logged.
 */
class VideoMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final StatusVideosFragment2 fragment;

    VideoMediaScanListener(StatusVideosFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("StatusVideosFragment2", "Scanned " + path + " -> uri=" + uri);
    }
}
