/*
 * Confirm handler for deleting one saved file. It removes the file from disk, then the entry at
 * the captured index from SavedFragment2's items and the adapter row. A failure shows a toast
 * instead.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

class SavedDeleteListener implements android.content.DialogInterface.OnClickListener {

    final SavedFragment2 fragment;
    final File file;
    /**
     * Index captured when the dialog opened; it must still match the same entry in items when Yes
     * is pressed.
     */
    final int position;

    SavedDeleteListener(SavedFragment2 fragment, File file, int position) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
    }

    /**
     * The list entry and adapter row are removed only if the file call does not throw IOException.
     */
    public void onClick(DialogInterface dialog, int which) {
        try {
            // forceDelete also deletes directories with their contents, and it signals failure by
            // throwing rather than by returning false.
            FileUtils.forceDelete(file);
            // items changes before notifyItemRemoved, because RecyclerView expects the data to
            // match when it is told of the removal.
            fragment.items.remove(position);
            fragment.adapter.notifyItemRemoved(position);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "Delete failed", Toast.LENGTH_SHORT).show();
        }
    }
}
