/*
 * Reloads the owning StatusImagesFragment's "statuses" list from the hidden .Statuses folder under
 * external storage whenever a shared preference changes.
 */
package com.renrevia.statussaver.fragment;

import android.content.SharedPreferences;
import android.os.Environment;

class PreferenceRefreshListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final StatusImagesFragment owner;

    PreferenceRefreshListener(StatusImagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A change to the "saved" key alone never triggers a reload, so storing that key causes no
        // rescan of the folder.
        if(!(key.equals("saved"))){
           owner.loadFiles(Environment.getExternalStorageDirectory().toString()
                   + "/WhatsApp Business/Media/.Statuses","statuses");
        }
    }
}
