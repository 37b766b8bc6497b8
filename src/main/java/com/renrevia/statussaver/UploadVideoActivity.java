/*
 * Lets a user pick or receive a shared video, previews it with its length, and uploads it to
 * Firebase Storage under the category chosen in a spinner. A shared ACTION_SEND intent supplies
 * the video directly; any other launch opens the system picker, whose result arrives in
 * onActivityResult. Both upload triggers first set storageReference and databaseReference.
 * uploadSelectedVideo then starts the file upload and keeps the task, so a second upload is
 * refused while the first runs. The listener classes created here receive this activity and use
 * its package-visible fields.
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
import android.widget.Spinner;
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

public class UploadVideoActivity extends AppCompatActivity {
    /**
     * onCreate passes this same field to loadSharedVideo, so the comparison there holds; the
     * gallery picker uses request code 1 instead.
     */
    private int requestCode = 20;

    private Button uploadButton;
    TextView showUploadsView;
    EditText descriptionView;
    private ImageView imageView;
    ProgressBar progressBar;
    Spinner categorySpinner;
    private StorageReference storageReference;
    DatabaseReference databaseReference;
    /**
     * Static, so the selection outlives this instance and PreviewClickListener reads it without a
     * reference; formatDuration resets it to null when the video cannot be opened.
     */
    static Uri selectedVideoUri;
    private String durationText;
    private TextView timeView;
    /**
     * The last started video upload; the menu item and the send button check isInProgress on it
     * before starting another.
     */
    UploadTask uploadTask;
    FirebaseUser currentUser;
    String country;

    /**
     * Registered only on the ACTION_SEND path in onCreate.
     */
    FirebaseAuth.AuthStateListener authStateListener = new UploadVideoAuthStateListener(this);

    /**
     * Maps the content type reported by the ContentResolver to an extension, for example
     * "video/mp4" to "mp4", for the uploaded file name.
     */
    private String getFileExtension(Uri uri) {
        ContentResolver cR = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cR.getType(uri));
    }

    /**
     * EXTRA_STREAM may be absent, giving a null URI; formatDuration then returns empty text and
     * keeps the selection null. The shared preview is loaded at 640x360.
     */
    private void loadSharedVideo(Intent intent, int requestCode) {
        if (requestCode == this.requestCode) {
            selectedVideoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            imageView.setImageBitmap(null);
            Glide.with(this).load(selectedVideoUri).skipMemoryCache(false)
                    .override(640, 360).into(imageView);
            timeView.setText(formatDuration());
        }

    }

    /**
     * Captures what the ImageView currently draws (the preview loaded by Glide) as a quality-100
     * JPEG. It writes under storageReference, so an upload path must have set that first. videoUrl
     * goes to the success listener.
     */
    void uploadThumbnail(final String videoUrl) {
        imageView = findViewById(R.id.image_view);
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        Bitmap srcBmp = imageView.getDrawingCache();
        ByteArrayOutputStream outStr = new ByteArrayOutputStream();
        srcBmp.compress(Bitmap.CompressFormat.JPEG, 100, outStr);
        byte[] jpegBytes = outStr.toByteArray();
        // Named after the current time in milliseconds, the same scheme the video upload uses with
        // its own extension.
        String path = System.currentTimeMillis() + ".jpg";
        UploadTask thumbTask = storageReference.child(path).putBytes(jpegBytes);
        thumbTask.addOnFailureListener(new UploadVideoNoOpFailureListener(this));
        thumbTask.addOnSuccessListener(new UploadPostSuccessListener(this, videoUrl));
    }

    // Formats the selected video's length as [hh:]mm:ss.
    final String formatDuration() {
        // MediaPlayer.create returns null for a URI it cannot open, and a share without a stream
        // has none: that selection is dropped, so the upload says "No file selected". The player
        // is released at once because only the duration is needed.
        MediaPlayer mp = selectedVideoUri == null ? null : MediaPlayer.create(this, selectedVideoUri);
        if (mp == null) {
            selectedVideoUri = null;
            return "";
        }
        // Example: 3,725,000 ms is 3725 s, giving hour 1, secondsIntoHour 125, minute 2 and second
        // 5, so "01:02:05"; 65,000 ms gives hour 0 and "01:05".
        int videoTime = mp.getDuration();
        mp.release();
        mp = null;
        long duration = TimeUnit.MILLISECONDS.toSeconds(videoTime);
        int hour = (int) (duration / 3600L);
        int secondsIntoHour = (int) (duration % 3600L);
        int minute = secondsIntoHour / 60;
        int second = secondsIntoHour % 60;
        // durationText keeps the zero-padded hour in a field; the result uses it only when hour is
        // at least 1.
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
        if (hour < 1) {
            hourText = "";
        } else {
            hourText = durationText + ":";
        }
        return hourText + minuteText + ":" + secondText;
    }

    /**
     * onActivityResult looks for request code 1 to recognise this picker's result.
     */
    private void pickVideo() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("video/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(galleryIntent, 1);
    }

    private void uploadSelectedVideo() {
        // The spinner's default entry is detected by containing "Choose". This check runs before
        // the URI check, so when both are missing only the category toast shows.
        if (categorySpinner.getSelectedItem().toString().contains("Choose")) {
            Toast.makeText(UploadVideoActivity.this, "Please Select The Category", Toast.LENGTH_LONG).show();
            return;
        } else if (selectedVideoUri != null) {
            findViewById(R.id.progress2).setVisibility(View.VISIBLE);
            // The caller must already have pointed storageReference at the category folder; the
            // file is named by the current milliseconds plus the extension of its content type.
            String path = System.currentTimeMillis() + "." + getFileExtension(selectedVideoUri);
            UploadTask videoTask = storageReference.child(path).putFile(selectedVideoUri);
            videoTask.addOnSuccessListener(new UploadVideoSuccessListener(this));
            videoTask.addOnFailureListener(new UploadVideoFailureListener(this));
            videoTask.addOnProgressListener(new UploadVideoProgressListener(this));
            uploadTask = videoTask;
        } else {
            Toast.makeText(UploadVideoActivity.this, "No file selected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI leave the previous selection in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedVideoUri = data.getData();
            // The old preview is cleared first so it does not stay visible while Glide loads the
            // new one; unlike the shared path, no size override is applied.
            imageView.setImageBitmap(null);
            Glide.with(this).load(selectedVideoUri).skipMemoryCache(false)
                    .dontTransform()
                    .dontAnimate().into(imageView);
            timeView.setText(formatDuration());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        uploadButton = findViewById(R.id.button_upload);
        showUploadsView = findViewById(R.id.text_view_show_uploads);
        descriptionView = findViewById(R.id.edit_text_file_description);
        imageView = findViewById(R.id.image_view);
        progressBar = findViewById(R.id.progress_bar);
        categorySpinner = findViewById(R.id.video_categories_spinner);
        timeView = findViewById(R.id.video_time_view1);
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only a shared launch registers the auth listener; a normal launch goes straight to the
        // picker, so the screen opens with the system chooser on top.
        if (Intent.ACTION_SEND.equals(action)) {
            FirebaseAuth.getInstance().addAuthStateListener(authStateListener);
            loadSharedVideo(intent, requestCode);
        } else {
            pickVideo();
        }

        showUploadsView.setOnClickListener(new ShowUploadsClickListener(this));
        imageView.setOnClickListener(new PreviewClickListener(this));
        // Watches the whole "UserAccounts" node with a value listener that is given this activity.
        FirebaseDatabase.getInstance().getReference("UserAccounts").addValueEventListener(new UploadVideoProfileListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add made on the share path in onCreate.
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item stores under Videos/<category>, while sendVideo uses Posts/<category>;
        // both set the "Posts" database node.
        if (item.getItemId() == R.id.menu_upload) {
            if (uploadTask != null && uploadTask.isInProgress()) {
                Toast.makeText(UploadVideoActivity.this, "UploadVideo in progress", Toast.LENGTH_SHORT).show();
            } else {
                storageReference = FirebaseStorage.getInstance().getReference("Videos").child(categorySpinner.getSelectedItem().toString());
                databaseReference = FirebaseDatabase.getInstance().getReference("Posts");
                uploadSelectedVideo();
            }
        }
        // Reports every item as handled, not only menu_upload.
        return true;
    }

    /**
     * Handler that takes the clicked View; it repeats the in-progress guard and chooses the
     * storage root before calling uploadSelectedVideo.
     */
    public void sendVideo(View view) {
        if (uploadTask != null && uploadTask.isInProgress()) {
            Toast.makeText(UploadVideoActivity.this, "UploadVideo in progress", Toast.LENGTH_SHORT).show();
        } else {
            storageReference = FirebaseStorage.getInstance().getReference("Posts").child(categorySpinner.getSelectedItem().toString());
            databaseReference = FirebaseDatabase.getInstance().getReference("Posts");
            uploadSelectedVideo();
        }
    }
}
