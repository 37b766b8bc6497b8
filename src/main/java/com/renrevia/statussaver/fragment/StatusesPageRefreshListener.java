package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. It rescans the statuses folder for StatusVideosFragment2.
 */
class StatusesPageRefreshListener implements SwipeRefreshLayout.b_2 {
    final StatusVideosFragment2 fragment;

    StatusesPageRefreshListener(StatusVideosFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

        fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
    }
}
