/*
 * Does nothing on "No" in the delete prompt. The dialog closes and the list stays unchanged.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class StatusesCancelDeleteListener implements DialogInterface.OnClickListener {
    final StatusesFragment fragment;

    StatusesCancelDeleteListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
