/*
 * Activity that only inflates the activity_key_board layout; it holds no state and handles no
 * input.
 */
package com.renrevia.statussaver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class KeyBoard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_board);
    }
}
