/*
 * Activity that only inflates the activity_video_view layout when it is created, with no further
 * setup in code.
 */
package com.renrevia.statussaver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VideoViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
    }
}
