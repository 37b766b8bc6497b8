/*
 * Handles the No button of the image delete dialog; it does nothing, and the dialog simply closes.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class ImagesCancelDeleteListener implements DialogInterface.OnClickListener {
   final StatusImagesFragment fragment;

   ImagesCancelDeleteListener(StatusImagesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
