/**
 * Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy: the Glide stand-in keeps no
 * cache, so the strategy changes nothing.
 */
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
