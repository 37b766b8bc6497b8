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
      // A change to "saved" is ignored, so saving a video does not reload the list. Any other key
      // rereads the WhatsApp Business folder.
      if (!key.equals("saved")) {
         StatusVideosFragment target = this.fragment;
         StringBuilder path = new StringBuilder();
         path.append(Environment.getExternalStorageDirectory().toString());
         path.append("/");
         path.append("WhatsApp Business/Media/.Statuses");
         target.loadFiles(path.toString(), "statuses");
      }

   }
}
