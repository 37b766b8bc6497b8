package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. It rescans the saved folder and rebuilds SavedFragment's list.
 */
class SavedFragmentRefreshListener implements SwipeRefreshLayout.b_2 {
    final SavedFragment fragment;

    SavedFragmentRefreshListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

        fragment.loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses", "saved");
    }
}
