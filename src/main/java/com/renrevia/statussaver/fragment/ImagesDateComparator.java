/*
 * Orders MediaItem entries by their dates, earliest first; StatusImagesFragment sorts its list
 * with it and then reverses the list to show the newest first.
 */
package com.renrevia.statussaver.fragment;

import com.renrevia.statussaver.upload.MediaItem;

import java.util.Comparator;

class ImagesDateComparator implements Comparator<MediaItem> {
   final StatusImagesFragment fragment;

   ImagesDateComparator(StatusImagesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public int compare(MediaItem first, MediaItem second) {
      return first.getDate().compareTo(second.getDate());
   }
}
