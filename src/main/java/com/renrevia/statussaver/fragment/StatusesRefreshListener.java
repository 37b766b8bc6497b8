/*
 * On a swipe-to-refresh gesture, reloads the statuses folder through StatusesFragment.loadFiles in
 * "statuses" mode. That load switches the spinner off when it finishes.
 */
package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class StatusesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StatusesFragment fragment;

    StatusesRefreshListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
    }
}
