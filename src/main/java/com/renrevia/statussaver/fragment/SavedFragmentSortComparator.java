/*
 * Orders MediaItems oldest first by getDate(). loadFiles reverses the sorted list so that the
 * newest item comes first.
 */
package com.renrevia.statussaver.fragment;

import com.renrevia.statussaver.upload.MediaItem;

import java.util.Comparator;

class SavedFragmentSortComparator implements Comparator<MediaItem> {
    final SavedFragment fragment;

    SavedFragmentSortComparator(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public  int compare(MediaItem a, MediaItem b)
    {
        return a.getDate().compareTo(b.getDate());
    }
}
