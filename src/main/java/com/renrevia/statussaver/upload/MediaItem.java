/*
 * Immutable value for one file in the status and saved lists. Every field is set once in the
 * constructor, and the path and name aliases return the same strings.
 */
package com.renrevia.statussaver.upload;

import java.io.Serializable;
import java.util.Date;

/**
 * One local status or saved file: its name, absolute path, the action its button offers ("Save" or
 * "Delete") and its last-modified date. The whole list travels to ImageViewActivity as an Intent
 * extra, so it is Serializable. getUrl and getMediaUrl are the path, getFileName is the name.
 */
public class MediaItem implements Serializable {
    private final String name;
    private final String path;
    private final String action;
    /**
     * Date is itself Serializable, so default serialisation covers every field.
     * SavedSortComparator orders items by it.
     */
    private final Date date;

    public MediaItem(String name, String path, String action, Date date) {
        this.name = name;
        this.path = path;
        this.action = action;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getAction() {
        return action;
    }

    public Date getDate() {
        return date;
    }

    public String getUrl() {
        return path;
    }

    public String getMediaUrl() {
        return path;
    }

    public String getFileName() {
        return name;
    }
}
