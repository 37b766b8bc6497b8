/**
 * Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (obfuscated load.b.s); b = NONE.
 * The Glide stand-in keeps no cache, so the strategy is only recorded.
 */
package com.bumptech.glide.load.b;

public final class s {
    public static final s b = new s();

    private s() {
    }
}
