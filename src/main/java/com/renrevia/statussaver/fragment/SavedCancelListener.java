/*
 * The handler for the No choice of SavedFragment2's delete confirmation; it keeps the fragment but
 * acts on nothing.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class SavedCancelListener implements android.content.DialogInterface.OnClickListener {

    final SavedFragment2 fragment;

    SavedCancelListener(SavedFragment2 fragment){
        this.fragment = fragment;
    }

    /**
     * Does nothing, so choosing No leaves the file and the list unchanged.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
