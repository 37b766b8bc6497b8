package com.renrevia.statussaver;

import android.media.MediaPlayer;
import android.view.View;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final OnlineVideoPlayerActivity.OnlineVideoPreparedListener owner;
    VideoErrorListener(OnlineVideoPlayerActivity.OnlineVideoPreparedListener activity){
        this.owner = activity;
    }
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        owner.activity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
