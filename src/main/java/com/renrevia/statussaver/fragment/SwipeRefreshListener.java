/*
 * Reloads the owning StatusImagesFragment's "statuses" list from the hidden .Statuses folder under
 * external storage each time the user pulls to refresh.
 */
package com.renrevia.statussaver.fragment;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StatusImagesFragment owner;

    SwipeRefreshListener(StatusImagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadFiles(Environment.getExternalStorageDirectory().toString()
                + "/WhatsApp Business/Media/.Statuses","statuses");
    }
}
