/*
 * Plays one video full screen from the URI string passed as the "path" extra, with system media
 * controls anchored to the video view. The window drops its title bar and goes fullscreen before
 * the layout is set. Playback setup and the attachment of the prepared and completion listeners
 * all run inside one try block.
 */
package com.renrevia.statussaver;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class Video2FullscreenActivity extends AppCompatActivity {
    VideoView videoView;
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView adds content, so this order
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video2_fullscreen);
        videoView = findViewById(R.id.fullscreen_content);

        // Any exception during setup, such as a missing "path", is printed and the user is told; the
        // screen stays without playback.
        try {
            String videoPath = getIntent().getStringExtra("path");
            mediaController = new MediaController(this);
            videoView.setMediaController(mediaController);
            videoView.requestFocus();
            mediaController.setAnchorView(videoView);
            // Callers send either an item's media URL or a content URI's toString under "path";
            // both are parsed the same way.
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.setOnPreparedListener(new FullscreenPreparedListener(this));
            videoView.setOnCompletionListener(new FinishOnCompletionListener(this));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot play this video", Toast.LENGTH_SHORT).show();
        }

    }
}
