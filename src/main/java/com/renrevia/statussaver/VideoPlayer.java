/*
 * Full-screen player screen that toggles its controls and system bars and loads an ad banner. All
 * timing goes through one Handler created with the activity. Hiding and showing each cancel the
 * other's pending runnable and post their own after 300 ms, and scheduleAutoHide replaces any
 * pending auto-hide. The video, author, title and views views go to
 * UploadsFragment.bindPlayerViews before start is called. A tap on the root view and touches on
 * the controls go to listener classes that receive this activity.
 */
package com.renrevia.statussaver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renrevia.statussaver.fragment.UploadsFragment;

public class VideoPlayer extends AppCompatActivity {
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new HideSystemUiRunnable(this);
    private final Runnable showRunnable = new ShowControlsRunnable(this);
    private final Runnable autoHideRunnable = new VideoPlayerTaskRunnable(this);
    private final View.OnTouchListener touchListener = new TouchShowControlsListener(this);
    /**
     * toggleSystemUi branches on this flag, and hideSystemUi and showSystemUi each update it.
     */
    private boolean controlsVisible;
    View rootView;
    View controlsView;
    private VideoView videoView;
    private MediaController mediaController;
    private TextView titleView, authorView, viewsView;
    private AdView adView;

    /**
     * Removing the pending auto-hide first means only the newest request runs.
     */
    final void scheduleAutoHide(int delayMillis) {
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, delayMillis);
    }

    final void hideSystemUi() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        controlsView.setVisibility(View.GONE);
        controlsVisible = false;
        // Cancelling a pending show stops a quick show-then-hide from being undone 300 ms later.
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(hideRunnable, 300);
    }

    @SuppressLint("InlinedApi")
    private void showSystemUi() {
        // These layout flags let content draw behind the status and navigation bars.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        controlsVisible = true;
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(showRunnable, 300);
    }

    final void toggleSystemUi() {
        if (controlsVisible) {
            hideSystemUi();
        } else {
            showSystemUi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        rootView = findViewById(R.id.fullscreen_content);
        controlsView = findViewById(R.id.fullscreen_content_controls);
        controlsView.setOnTouchListener(touchListener);

        // Starts as visible, so the first scheduled auto-hide hides the controls.
        controlsVisible = true;
        rootView.setOnClickListener(new RootViewClickListener(this));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        videoView = findViewById(R.id.online_videoView);
        viewsView = findViewById(R.id.playViews);
        authorView = findViewById(R.id.playAuthor);
        titleView = findViewById(R.id.playTitle);
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        UploadsFragment.bindPlayerViews(videoView, authorView, titleView, viewsView);
        videoView.start();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Scheduled from onPostCreate, after onCreate has set up the views and the controlsVisible
        // flag that the runnables use.
        scheduleAutoHide(100);
    }

}
