package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. It rescans the statuses folder and rebuilds the fragment's list from
 * scratch.
 */
class StatusesRefreshListener implements SwipeRefreshLayout.b_2 {
    final StatusesFragment fragment;

    StatusesRefreshListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

        fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
    }
}
