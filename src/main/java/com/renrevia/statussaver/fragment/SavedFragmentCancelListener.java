/*
 * Does nothing on "No" in the delete prompt. The dialog closes and the list stays unchanged.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class SavedFragmentCancelListener implements DialogInterface.OnClickListener {
    final SavedFragment fragment;

    SavedFragmentCancelListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
