package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final StatusVideosFragment fragment;

   VideosRefreshListener(StatusVideosFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Pull-to-refresh rereads the WhatsApp Business statuses folder in "statuses" mode, rebuilding
    * both the list and the adapter.
    */
   @Override
   public void onRefresh() {
      StatusVideosFragment target = this.fragment;
      StringBuilder path = new StringBuilder();
      path.append(Environment.getExternalStorageDirectory().toString());
      path.append("/");
      path.append("WhatsApp Business/Media/.Statuses");
      target.loadFiles(path.toString(), "statuses");
   }
}
