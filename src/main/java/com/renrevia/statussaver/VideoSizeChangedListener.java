/*
 * Once the player reports video dimensions, hides the spinner and starts playback, reaching the
 * activity through the owning prepared listener. It may fire again whenever the size changes.
 */
package com.renrevia.statussaver;

import android.media.MediaPlayer;
import android.view.View;

class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    final OnlineVideoPlayerActivity.OnlineVideoPreparedListener owner;

    VideoSizeChangedListener(OnlineVideoPlayerActivity.OnlineVideoPreparedListener listener) {
        this.owner = listener;
    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        owner.activity.progressBar.setVisibility(View.GONE);
        mp.start();
    }
}
