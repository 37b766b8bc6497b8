/*
 * On any change to the preference store it is registered with, whatever the key, calls loadFiles
 * on its SavedFragment2 with the saved folder path and "saved".
 */
package com.renrevia.statussaver.fragment;

import android.content.SharedPreferences;
import android.os.Environment;

class SavedPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SavedFragment2 fragment;

    SavedPrefsListener(SavedFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        fragment.loadFiles(
                Environment.getExternalStorageDirectory()
                        .toString() + "/WhatsApp Statuses",
                "saved");
    }
}
