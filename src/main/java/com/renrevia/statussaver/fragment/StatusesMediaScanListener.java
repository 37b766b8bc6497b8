/*
 * Logs a finished scan's path and Uri under StatusesFragment's tag; the fragment is not told the
 * result, and a null Uri means nothing was inserted.
 */
package com.renrevia.statussaver.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media-scan callback for a status StatusesFragment saved. The result is only logged.
 */
class StatusesMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final StatusesFragment fragment;

    StatusesMediaScanListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("StatusesFragment", "Scanned " + path + " -> uri=" + uri);
    }
}
