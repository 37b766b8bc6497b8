package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Handles "Yes" on the delete prompt. The entry is removed from fileList and the adapter only
 * after the file call completes without an IOException; otherwise the user is told "Delete failed".
 */
class SavedFragmentDeleteListener implements DialogInterface.OnClickListener {
    final SavedFragment fragment;
    final File file;
    /**
     * This index was fixed when the prompt opened. It must still match the same item when "Yes" is
     * tapped.
     */
    final int position;

    SavedFragmentDeleteListener(SavedFragment fragment, File file, int position) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            FileUtils.forceDelete(file);
            fragment.fileList.remove(position);
            fragment.adapter.notifyItemRemoved(position);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "Delete failed", Toast.LENGTH_SHORT).show();
        }
    }
}
