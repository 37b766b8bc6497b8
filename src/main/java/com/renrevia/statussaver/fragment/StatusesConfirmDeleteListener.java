package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Handles "Yes" on the delete prompt. The list entry and the adapter position are dropped only
 * after the call on the file returns without an IOException. On failure the trace is printed, the
 * list is unchanged and the user is told "Delete failed".
 */
class StatusesConfirmDeleteListener implements DialogInterface.OnClickListener {
    final StatusesFragment fragment;
    final File file;
    /**
     * This is the index the item had when the prompt opened. It must still point at the same item
     * when "Yes" is tapped.
     */
    final int position;

    StatusesConfirmDeleteListener(StatusesFragment fragment, File file, int position) {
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
