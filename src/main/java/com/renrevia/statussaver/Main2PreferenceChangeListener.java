/*
 * Keeps the layout toggle icon in step with preferences: on any change, whatever the key, it
 * rereads "view_style".
 */
package com.renrevia.statussaver;

import android.content.SharedPreferences;

class Main2PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final Main2Activity activity;

    Main2PreferenceChangeListener(Main2Activity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // In grid mode the icon shows the list option, otherwise the grid option, so the icon
        // always offers the other layout.
        if (activity.getPreference("view_style").equals("grid")) {
            activity.gridMenuItem.setIcon(R.drawable.ic_view_list_black_24dp);

        } else {
            activity.gridMenuItem.setIcon(R.drawable.ic_view_grid_black_24dp);

        }
    }


}
