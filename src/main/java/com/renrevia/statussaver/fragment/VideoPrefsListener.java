/*
 * Reloads StatusVideosFragment2's list from the WhatsApp statuses folder on preference changes. It
 * makes the same loadFiles call as the pull-to-refresh listener.
 */
package com.renrevia.statussaver.fragment;

import android.content.SharedPreferences;
import android.os.Environment;

/**
 * Reloads StatusVideosFragment2's statuses on preference changes. Changes to "saved" are skipped,
 * so a copy does not trigger a rescan here.
 */
class VideoPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final StatusVideosFragment2 fragment;

    VideoPrefsListener(StatusVideosFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every key except "saved" triggers a full reload, even keys unrelated to videos.
        if (!key.equals("saved")) {
            fragment.loadFiles(
                    Environment.getExternalStorageDirectory()
                            .toString() + "/WhatsApp/Media/.Statuses",
                    "statuses");
        }
    }
}
