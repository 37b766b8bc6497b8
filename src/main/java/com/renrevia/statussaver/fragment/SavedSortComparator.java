/*
 * Compares saved MediaItems by last-modified date for SavedFragment2's list. Every item needs a
 * non-null date, since compareTo is called on the first item's date.
 */
package com.renrevia.statussaver.fragment;

import com.renrevia.statussaver.upload.MediaItem;

import java.util.Comparator;

class SavedSortComparator implements Comparator<MediaItem> {

    final SavedFragment2 fragment;

    SavedSortComparator(SavedFragment2 fragment){
        this.fragment = fragment;
    }

    /**
     * Orders items by date ascending; loadFiles reverses the list afterwards to show newest first.
     */
    public int compare(MediaItem o1, MediaItem o2) {
        return o1.getDate().compareTo(o2.getDate());
    }
}
