/*
 * Logs a finished scan's path and Uri under the "SavedFragment" tag, the same for both owning
 * fragments; a null Uri means the scan inserted nothing.
 */
package com.renrevia.statussaver.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Media-scan callback for a copy made from the saved tab. Both SavedFragment and SavedFragment2 build
 * it, so the owner is typed as their common fragment class. The result is only logged.
 */
class SavedMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final Fragment fragment;

    SavedMediaScanListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("SavedFragment", "Scanned " + path + " -> uri=" + uri);
    }
}
