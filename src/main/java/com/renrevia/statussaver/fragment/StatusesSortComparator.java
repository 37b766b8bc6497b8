/*
 * Orders MediaItems oldest first by getDate(). StatusesFragment.loadFiles reverses the sorted list
 * so the newest item comes first.
 */
package com.renrevia.statussaver.fragment;

import com.renrevia.statussaver.upload.MediaItem;

import java.util.Comparator;

class StatusesSortComparator implements Comparator<MediaItem> {
    final StatusesFragment fragment;

    StatusesSortComparator(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public  int compare(MediaItem a, MediaItem b)
    {
        return a.getDate().compareTo(b.getDate());
    }
}
