/*
 * Deletes the shown file when the dialog button is pressed. It then drops the pager's current
 * entry from the activity's items and refreshes the adapter.
 */
package com.renrevia.statussaver;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

class ImageViewDeleteClickListener implements DialogInterface.OnClickListener {
    final ImageViewActivity activity;
    final File file;

    ImageViewDeleteClickListener(ImageViewActivity ctx, File file) {
        this.activity = ctx;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        {
            try {
                // Deletion runs first so the list only changes once the file is gone; if
                // forceDelete throws, items stay as they were and a toast reports it.
                FileUtils.forceDelete(file);
                // Removes by the pager's current position, so file must be the item displayed
                // there.
                activity.items.remove(activity.viewPager.getCurrentItem());
                activity.adapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Delete failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
