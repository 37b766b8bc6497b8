/*
 * Orders MediaItems by date, oldest first, and StatusVideosFragment2 reverses the result. Items
 * with equal dates compare as 0, and Collections.sort keeps them in their listing order.
 */
package com.renrevia.statussaver.fragment;

import com.renrevia.statussaver.upload.MediaItem;

import java.util.Comparator;

class VideoSortComparator implements Comparator<MediaItem> {

    final StatusVideosFragment2 fragment;

    VideoSortComparator(StatusVideosFragment2 fragment){
        this.fragment = fragment;
    }

    public int compare(MediaItem o1, MediaItem o2) {
        return o1.getDate().compareTo(o2.getDate());
    }
}
