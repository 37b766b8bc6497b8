/*
 * Reloads StatusesFragment's list from the WhatsApp/Media/.Statuses folder in statuses mode on
 * every preference change; unlike VideosPrefsListener it does not skip the saved key.
 */
package com.renrevia.statussaver.fragment;

import android.content.SharedPreferences;
import android.os.Environment;

class StatusPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   final StatusesFragment fragment;

   StatusPrefsListener(StatusesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      this.fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
   }
}
