/*
 * A swipe-to-refresh callback that reloads only the WhatsApp statuses folder, not the Business
 * one, passing "statuses" as loadFiles' second argument each time.
 */
package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. It rescans the statuses folder for StatusVideosFragment2.
 */
class VideoPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StatusVideosFragment2 fragment;

    VideoPageRefreshListener(StatusVideosFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
    }
}
