/*
 * Picks or receives a video, previews it with its length, and uploads it to the Videos/Requested
 * storage folder, with the "VideoRequest" database node set for the record. A share intent loads
 * the streamed video. Otherwise the "value" extra sets the title, "Request Video" for "Request"
 * and "Upload Video" for anything else, and the picker opens. There is no category spinner, so
 * uploadSelectedVideo checks only that a video is selected. The helper listener classes receive
 * this activity and read its package-visible fields.
 */
package com.renrevia.statussaver;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

public class UploadVideoRequestActivity extends AppCompatActivity {
    /**
     * onCreate passes this field to loadSharedVideo, so the shared stream is loaded there; the
     * gallery picker uses 1.
     */
    private int requestCode = 20;

    private Button uploadButton;
    TextView showUploadsView;
    EditText descriptionView;
    private ImageView imageView;
    ProgressBar progressBar;

    private StorageReference storageReference;
    DatabaseReference databaseReference;
    /**
     * Static, so it outlives the instance; a failed MediaPlayer open in formatDuration sets it
     * back to null.
     */
    static Uri selectedVideoUri;
    private String durationText;
    private TextView timeView;
    /**
     * Keeps the running upload so sendData and the menu refuse to start another while it runs.
     */
    UploadTask uploadTask;
    String requestType;
    String country;
    FirebaseUser currentUser;

    FirebaseAuth.AuthStateListener authStateListener = new UploadVideoRequestAuthStateListener(this);

    private String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * The shared preview keeps the source size through dontTransform and skips Glide's fade
     * animation.
     */
    private void loadSharedVideo(Intent intent, int requestCode) {
        if (requestCode == this.requestCode) {
            selectedVideoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            imageView.setImageBitmap(null);
            Glide.with(this).load(selectedVideoUri)
                    .skipMemoryCache(false)
                    .dontTransform()
                    .dontAnimate().into(imageView);
            timeView.setText(formatDuration());
        }

    }

    /**
     * Snapshots what the ImageView is drawing as a quality-100 JPEG and uploads it as <millis>.jpg
     * under storageReference, which both upload triggers set to Videos/Requested. videoUrl is
     * handed to the success listener along with this activity.
     */
    void uploadThumbnail(final String videoUrl) {
        imageView = findViewById(R.id.image_view);
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        Bitmap srcBmp = imageView.getDrawingCache();
        ByteArrayOutputStream outStr = new ByteArrayOutputStream();
        srcBmp.compress(Bitmap.CompressFormat.JPEG, 100, outStr);
        byte[] jpegBytes = outStr.toByteArray();
        String path = System.currentTimeMillis() + ".jpg";
        UploadTask thumbTask = storageReference.child(path).putBytes(jpegBytes);
        thumbTask.addOnFailureListener(new UploadVideoRequestNoOpFailureListener(this));
        thumbTask.addOnSuccessListener(new UploadVideoRequestPostSuccessListener(this, videoUrl));
    }

    // Formats the selected video's length as [hh:]mm:ss.
    final String formatDuration() {
        // MediaPlayer.create returns null when it cannot open the URI, and a share without a
        // stream has none: that selection is dropped, so the upload says "No file selected".
        MediaPlayer mp = selectedVideoUri == null ? null : MediaPlayer.create(this, selectedVideoUri);
        if (mp == null) {
            selectedVideoUri = null;
            return "";
        }
        // getDuration gives milliseconds, which are split into whole seconds. For example, 600,000
        // ms is 600 s, giving hour 0, minute 10 and second 0, shown as "10:00"; 36,000,000 ms
        // gives hour 10 and "10:00:00".
        int time = mp.getDuration();
        mp.release();
        mp = null;
        long duration = TimeUnit.MILLISECONDS.toSeconds(time);
        int hour = (int) (duration / 3600L);
        int secondsIntoHour = (int) (duration % 3600L);
        int minute = secondsIntoHour / 60;
        int second = secondsIntoHour % 60;
        if (hour < 10) {
            durationText = "0" + hour;
        } else {
            durationText = "" + hour;
        }
        String minuteText;
        if (minute < 10) {
            minuteText = "0" + minute;
        } else {
            minuteText = "" + minute;
        }
        String secondText;
        if (second < 10) {
            secondText = "0" + second;
        } else {
            secondText = "" + second;
        }

        String hourText;
        // Hours appear only from one hour up, so shorter clips read as mm:ss.
        if (hour < 1) {
            hourText = "";
        } else {
            hourText = durationText + ":";
        }
        return hourText + minuteText + ":" + secondText;
    }

    private void pickVideo() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("video/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(galleryIntent, 1);
    }

    /**
     * storageReference must be set before this runs, and both callers set it first. The file is
     * named by the current milliseconds plus the extension of its content type.
     */
    private void uploadSelectedVideo() {
        if (selectedVideoUri != null) {
            findViewById(R.id.progress2).setVisibility(View.VISIBLE);
            String path = System.currentTimeMillis() + "." + getFileExtension(selectedVideoUri);
            UploadTask videoTask = storageReference.child(path).putFile(selectedVideoUri);
            videoTask.addOnSuccessListener(new UploadVideoRequestSuccessListener(this));
            videoTask.addOnFailureListener(new UploadVideoRequestFailureListener(this));
            videoTask.addOnProgressListener(new UploadVideoRequestProgressListener(this));
            uploadTask = videoTask;
        } else {
            Toast.makeText(UploadVideoRequestActivity.this, "No file selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reopens the picker; a successful new pick replaces the selection in onActivityResult.
     */
    public void btnChooseVideo(View view) {
        {
            pickVideo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or an empty result keeps the earlier selection.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedVideoUri = data.getData();
            imageView.setImageBitmap(null);
            // Clearing the bitmap first keeps the previous preview from staying visible while
            // Glide loads.
            Glide.with(this).load(selectedVideoUri).skipMemoryCache(false).dontTransform().dontAnimate().into(imageView);
            timeView.setText(formatDuration());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video_request);
        uploadButton = findViewById(R.id.button_upload);
        showUploadsView = findViewById(R.id.text_view_show_uploads);
        descriptionView = findViewById(R.id.edit_text_file_description);
        imageView = findViewById(R.id.image_view);
        progressBar = findViewById(R.id.progress_bar);
        timeView = findViewById(R.id.video_time_view1);
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            FirebaseAuth.getInstance().addAuthStateListener(authStateListener);
            loadSharedVideo(intent, requestCode);
        } else {
            requestType = getIntent().getStringExtra("value");
            if (requestType.equals("Request")) {
                setTitle("Request Video");

            } else {
                setTitle("Upload Video");
            }
            pickVideo();
        }

        // The show-uploads text and the preview image each get their own listener class, given
        // this activity.
        showUploadsView.setOnClickListener(new UploadVideoRequestClickListener(this));
        imageView.setOnClickListener(new UploadVideoRequestFullscreenListener(this));
        // Registered on both launch paths and given this activity.
        FirebaseDatabase.getInstance().getReference("UserAccounts").addValueEventListener(new UploadVideoRequestProfileListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add made on the share path.
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_upload) {
            if (uploadTask != null && uploadTask.isInProgress()) {
                Toast.makeText(UploadVideoRequestActivity.this, "UploadPost in progress", Toast.LENGTH_SHORT).show();
            } else {
                // The menu item and sendData use the same fixed folder and node and the same
                // in-progress guard, so either can start the upload.
                storageReference = FirebaseStorage.getInstance().getReference("Videos").child("Requested");
                databaseReference = FirebaseDatabase.getInstance().getReference("VideoRequest");
                uploadSelectedVideo();
            }
        }
        return true;
    }

    /**
     * Same guard and targets as the menu item; only the toast text differs.
     */
    public void sendData(View view) {
        if (uploadTask != null && uploadTask.isInProgress()) {
            Toast.makeText(UploadVideoRequestActivity.this, "Uploading in progress", Toast.LENGTH_SHORT).show();
        } else {
            storageReference = FirebaseStorage.getInstance().getReference("Videos").child("Requested");
            databaseReference = FirebaseDatabase.getInstance().getReference("VideoRequest");
            uploadSelectedVideo();
        }
    }
}
