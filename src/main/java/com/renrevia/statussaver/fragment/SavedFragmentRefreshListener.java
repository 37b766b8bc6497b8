/*
 * On a swipe-to-refresh gesture, reloads the saved folder through SavedFragment.loadFiles in
 * "saved" mode. That load switches the spinner off when it finishes.
 */
package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SavedFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SavedFragment fragment;

    SavedFragmentRefreshListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses", "saved");
    }
}
