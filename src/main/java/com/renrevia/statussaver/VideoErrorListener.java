/*
 * On a playback error, hides the spinner of the activity reached through the owning prepared
 * listener. Returning false marks the error as unhandled, so MediaPlayer goes on to call its
 * completion listener.
 */
package com.renrevia.statussaver;

import android.media.MediaPlayer;
import android.view.View;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final OnlineVideoPlayerActivity.OnlineVideoPreparedListener owner;
    VideoErrorListener(OnlineVideoPlayerActivity.OnlineVideoPreparedListener listener){
        this.owner = listener;
    }
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        owner.activity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
