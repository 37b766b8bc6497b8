package com.renrevia.statussaver;

import android.os.Bundle;

/**
 * Only shows the activity_key_board layout.
 */
public class KeyBoard extends androidx.appcompat.app.o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_board);
    }
}
