/*
 * Reloads StatusVideosFragment from the WhatsApp Business statuses folder when a preference
 * changes, except for the saved key that copyFileTo writes after each save, so saving does not
 * rebuild the list.
 */
package com.renrevia.statussaver.fragment;

import android.content.SharedPreferences;
import android.os.Environment;

class VideosPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   final StatusVideosFragment fragment;

   VideosPrefsListener(StatusVideosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      if (!key.equals("saved")) {
         this.fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses", "statuses");
      }

   }
}
