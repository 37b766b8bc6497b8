/*
 * Handles the No button of the video delete dialog; it does nothing, so the dialog just closes.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class VideosCancelDeleteListener implements DialogInterface.OnClickListener {
   final StatusVideosFragment fragment;

   VideosCancelDeleteListener(StatusVideosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
