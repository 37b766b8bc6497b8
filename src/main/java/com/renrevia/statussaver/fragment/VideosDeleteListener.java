package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

class VideosDeleteListener implements DialogInterface.OnClickListener {
   final StatusVideosFragment fragment;
   final File file;
   final int position;

   VideosDeleteListener(StatusVideosFragment fragment, File file, int position) {
      this.fragment = fragment;
      this.file = file;
      this.position = position;
   }

   /**
    * The entry at position is removed only after the call on the file returns. If that call throws
    * IOException, the list stays as it was and a "Delete failed" toast is shown.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      try {
         FileUtils.forceDelete(this.file);
         this.fragment.statusList.remove(this.position);
         this.fragment.adapter.notifyItemRemoved(this.position);
      } catch (IOException e) {
         e.printStackTrace();
         Toast.makeText(this.fragment.getContext(), "Delete failed", Toast.LENGTH_SHORT).show();
      }

   }
}
