package com.renrevia.statussaver.fragment;

import com.renrevia.statussaver.upload.MediaItem;

import java.util.Comparator;

class ImageSortComparator implements Comparator<MediaItem> {

    final SavedFragment2 _this;

    ImageSortComparator(SavedFragment2 _this){
        this._this = _this;
    }

    /**
     * Orders items by date ascending; loadFiles reverses the list afterwards to show newest first.
     */
    public int compare(MediaItem o1, MediaItem o2) {
        return o1.getDate().compareTo(o2.getDate());
    }
}
