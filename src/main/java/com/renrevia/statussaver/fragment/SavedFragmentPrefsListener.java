/*
 * Reloads the saved folder in "saved" mode on any change to the store it is registered with,
 * whatever the key. A save in StatusesFragment writes such a change.
 */
package com.renrevia.statussaver.fragment;

import android.content.SharedPreferences;
import android.os.Environment;

class SavedFragmentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SavedFragment fragment;

    SavedFragmentPrefsListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        fragment.loadFiles(
                Environment.getExternalStorageDirectory()
                        .toString() + "/WhatsApp Statuses",
                "saved");
    }
}
