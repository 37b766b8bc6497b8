/*
 * Activity that shows the bundled privacy_policy.html asset in a WebView, loaded once when the
 * activity is created.
 */
package com.renrevia.statussaver;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class License extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        WebView view = findViewById(R.id.webView);
        view.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
