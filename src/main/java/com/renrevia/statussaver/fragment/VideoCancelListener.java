package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class VideoCancelListener implements android.content.DialogInterface.OnClickListener {

    final StatusVideosFragment2 _this;

    VideoCancelListener(StatusVideosFragment2 _this){
        this._this = _this;
    }

    /**
     * Does nothing, so choosing No leaves the file and the list unchanged.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
