/*
 * Handles a swipe-down on StatusVideosFragment by reloading from the WhatsApp Business statuses
 * folder; loadFiles itself turns the spinner off when done.
 */
package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final StatusVideosFragment fragment;

   VideosRefreshListener(StatusVideosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      this.fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses", "statuses");
   }
}
