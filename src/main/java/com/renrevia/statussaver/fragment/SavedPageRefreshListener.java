/*
 * On a swipe-to-refresh gesture, calls loadFiles on the SavedFragment2 it was built with, passing
 * the saved folder path and "saved".
 */
package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SavedPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SavedFragment2 fragment;

    SavedPageRefreshListener(SavedFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses", "saved");
    }
}
