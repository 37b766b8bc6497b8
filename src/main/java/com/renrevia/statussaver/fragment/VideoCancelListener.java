/*
 * Handles the No button of the delete dialog in StatusVideosFragment2. It does nothing, and the
 * dialog closes on its own after the click.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class VideoCancelListener implements android.content.DialogInterface.OnClickListener {

    final StatusVideosFragment2 fragment;

    VideoCancelListener(StatusVideosFragment2 fragment){
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
