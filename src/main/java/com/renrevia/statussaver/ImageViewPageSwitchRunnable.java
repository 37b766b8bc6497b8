/*
 * Moves the activity's pager to a fixed position, packaged as a Runnable so the switch can be
 * posted and run later.
 */
package com.renrevia.statussaver;

class ImageViewPageSwitchRunnable implements Runnable {
    final ImageViewActivity activity;
    final int position;

    ImageViewPageSwitchRunnable(ImageViewActivity ctx, int pos) {
        this.activity = ctx;
        this.position = pos;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(position);
    }
}
