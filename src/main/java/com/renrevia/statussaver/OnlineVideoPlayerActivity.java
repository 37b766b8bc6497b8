/*
 * Plays a streamed video described by intent extras and lets the signed-in user react to it,
 * download it or report it, writing every change back to a Firebase Realtime Database node.
 * onCreate reads counts, reactor uid strings and the node path from the intent, then starts
 * loading the video. It also attaches two listeners: one on the video node that refreshes the
 * reaction icons and counts, and one on the rules node that fills minimumRating and
 * minimumReactions. The like, love and delete handlers keep the three reactions exclusive per user
 * by editing "<uid>" tokens, then call updateRating, which may switch the video to private.
 * onDestroy detaches the two listeners attached in onCreate.
 */
package com.renrevia.statussaver;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class OnlineVideoPlayerActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Reference to the node named by the "data_ref" extra; every video write goes under its
     * videoUid child.
     */
    DatabaseReference dataRef;
    private DatabaseReference userAccountsRef;
    /**
     * Each string is a run of "<uid>" tokens, one per reacting user; membership is tested with
     * contains(currentUid) and removal with replace of the token.
     */
    String loveUids, likerUids, deleterUids;
    /**
     * In-memory counters, first parsed from the intent, later overwritten by
     * LikeButtonsValueListener and written back as strings after each change.
     */
    private int loveCount, likeCount, downloadCount, deleteCount;
    /**
     * Whether the current user's token is in each list; after any button handler runs, at most one
     * of the three is true because each handler clears the other two.
     */
    private boolean isLiked, isLoved, isDeleted;
    private String videoLink, currentUid;
    private TextView likesText, viewsText, authorText, titleText, ratingText;
    ImageButton likeButton, loveButton, deleteButton;
    VideoView videoView;
    ProgressBar progressBar;
    private MediaController mediaController;
    String videoUid;
    /**
     * Filled by RulesValueListener and 0 until its first callback, so with non-negative counts
     * updateRating cannot make a video private before the rules arrive.
     */
    int minimumRating, minimumReactions;
    private String uploaderUid;
    /**
     * Kept as fields so onDestroy removes the same instances that onCreate attached.
     */
    private ValueEventListener likeButtonsListener, rulesListener;

    //To request for permission here... storage
    private int storagePermissionRequestCode = 1000;

    //banner
    private AdView adView;
    //Intent
    private Intent intent;

    /**
     * Scores 2 per love, 1 per like and 0 per delete, as an integer percentage of 2 per reaction.
     * Example: 3 loves, 1 like and 2 deletes give allReactions 6, maxScore 12, positiveScore 7 and
     * rating 700/12 = 58. With minimumReactions 5 and minimumRating 60, 6 >= 5 and 58 < 60, so
     * privacy becomes "Private". With no reactions nothing is written, which also avoids dividing
     * by zero.
     */
    private void updateRating(int reactionsLoves, int reactionsLikes, int reactionsDeletes, String videoUid) {

        int allReactions = reactionsLoves + reactionsLikes + reactionsDeletes;
        int maxScore = allReactions * 2;
        int positiveScore = (reactionsLoves * 2) + reactionsLikes;
        int rating;

        if (maxScore > 0) {
            rating = (positiveScore * 100) / maxScore;
            // The rating threshold only applies once enough reactions exist, so a single early
            // delete (rating 0) does not hide the video.
            if (allReactions >= minimumReactions) {
                if (rating < minimumRating) {
                    dataRef.child(videoUid).child("privacy").setValue("Private");
                }
            }
            // The rating is stored as a string whether or not the privacy rule fired, and this
            // method never sets privacy back.
            dataRef.child(videoUid).child("rating").setValue(rating + "");
        }

    }

    //Used to download the video to sdcard
    private void downloadVideo(String url) {
        // Queues the file with the system DownloadManager into the public Downloads directory,
        // named with the "BJ_" prefix plus the current time in milliseconds and no extension
        // added.
        DownloadManager manager;

        String videoName = "BJ_"+System.currentTimeMillis();

        //Create request to get file
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        //Allow this video to be download at both WIFI and mobile data
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle("Downloading Video...");
        request.setDescription("Dowloading " + videoName);
        request.allowScanningByMediaScanner();
        //Enable for notification
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //Setting for location to store the downloaded video
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoName + "");
        // Enqueue returns at once and the system service does the transfer, showing a notification
        // that stays after completion.
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //to start the downloading process
        manager.enqueue(request);

        // The download counter is bumped and written as soon as the request is queued, not when
        // the file finishes.
        downloadCount++;
        dataRef.child(videoUid).child("downloads").setValue(downloadCount + "");
    }

    /**
     * Previous reporter strings and counts come from the intent extras on every call rather than
     * from the database, so the stored count is the launch value plus one.
     */
    final void reportVideo(String reportReason) {

        String nudityUid = intent.getStringExtra("nudity_uid");
        // All three counts must be numeric strings even when another category is reported, because
        // each is parsed before the reason is checked.
        int nudityReports = Integer.parseInt(intent.getStringExtra("nudity_report"));
        String violenceUid = intent.getStringExtra("violence_uid");
        int violenceReports = Integer.parseInt(intent.getStringExtra("violence_report"));
        String harassmentUid = intent.getStringExtra("harassment_uid");
        int harassmentReports = Integer.parseInt(intent.getStringExtra("harassment_report"));

        // The pre-increment makes the stored value include this report, e.g. an intent count of 9
        // is written as 10 and meets the threshold below.
        if (reportReason.equals("Nudity")) {
            dataRef.child(videoUid).child("nudityReports").setValue("" + ++nudityReports);
            // The reporter is appended as a "<uid>" token, the same format as the reaction lists.
            dataRef.child(videoUid).child("nudityReporter").setValue(nudityUid + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
            //make the video private once it has 10 nudity reports
            if (nudityReports >= 10) {
                // Only nudity has an automatic threshold; violence and harassment reports are just
                // counted and recorded.
                dataRef.child(videoUid).child("privacy").setValue("Private");
                //Marking the uploader's account status
                userAccountsRef.child(uploaderUid).child("status").setValue("Removed For Uploading Nudity Content");
            }
        } else if (reportReason.equals("Violence")) {
            dataRef.child(videoUid).child("violenceReports").setValue(++violenceReports + "");
            dataRef.child(videoUid).child("violenceReporter").setValue(violenceUid + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
        } else if (reportReason.equals("Harassment")) {
            dataRef.child(videoUid).child("harassmentReports").setValue(++harassmentReports + "");
            dataRef.child(videoUid).child("harassmentReporter").setValue(harassmentUid + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
        }
    }

    //this part of the code handles the react listener
    public class LikeButtonsValueListener implements ValueEventListener {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            String child, childContent;

            for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                child = dsp.getKey();
                childContent = dsp.getValue(String.class);
                switch (child) {
                    case "love":
                        // The button is looked up again on every callback and stored in the shared
                        // field.
                        loveButton = findViewById(R.id.imgbtn_love);
                        if (loveUids.contains(currentUid)) {
                            loveButton.setImageResource(R.drawable.ic_reaction_loved);
                            loveCount = Integer.parseInt(childContent);
                            isLoved = true;
                        } else {
                            loveButton.setImageResource(R.drawable.ic_reaction_love);
                            loveCount = Integer.parseInt(childContent);
                            isLoved = false;
                        }
                        break;
                    case "likes":
                        likeButton = findViewById(R.id.imgbtn_like);
                        if (likerUids.contains(currentUid)) {
                            likeButton.setImageResource(R.drawable.ic_reaction_liked);
                            likeCount = Integer.parseInt(childContent);
                            isLiked = true;
                        } else {
                            likeButton.setImageResource(R.drawable.ic_reaction_like);
                            likeCount = Integer.parseInt(childContent);
                            isLiked = false;
                        }
                        break;
                    case "deletes":
                        deleteButton = findViewById(R.id.imgbtn_delete);
                        if (deleterUids.contains(currentUid)) {
                            deleteButton.setImageResource(R.drawable.ic_reaction_deleted);
                            deleteCount = Integer.parseInt(childContent);
                            isDeleted = true;
                        } else {
                            deleteButton.setImageResource(R.drawable.ic_reaction_delete);
                            deleteCount = Integer.parseInt(childContent);
                            isDeleted = false;
                        }
                        break;
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }

    //This class gets the rules information from the database
    public class RulesValueListener implements ValueEventListener {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            String child, content;
            for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                child = dsp.getKey();
                content = dsp.getValue(String.class);

                if (child.equals("minimumRating")) {
                    minimumRating = Integer.parseInt(content);
                } else if (child.equals("minimumReactions")) {
                    minimumReactions = Integer.parseInt(content);
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }

    /**
     * Holds the view count already incremented in onCreate and records it only once the VideoView
     * reports the stream is prepared, so a video that never loads adds no view.
     */
    public class OnlineVideoPreparedListener implements MediaPlayer.OnPreparedListener {
        final OnlineVideoPlayerActivity activity = OnlineVideoPlayerActivity.this;

        //counter
        int viewCount;

        public OnlineVideoPreparedListener(Context context, int videoViews) {
            viewCount = videoViews;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            viewsText.setText(viewCount + " Views");
            // The count is written as the launch value plus one, not added to the current database
            // value.
            dataRef.child(videoUid).child("views").setValue("" + viewCount);
            progressBar.setVisibility(View.INVISIBLE);
            // Size and error listeners are registered before playback starts, built from this
            // listener.
            mp.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
            videoView.setOnErrorListener(new VideoErrorListener(this));
            videoView.start();
        }

    }

    /**
     * Toggles the user's delete reaction. Adding it removes any like or love and writes those
     * fields; removing it only drops the token. Example: a user who liked with likes 5 and deletes
     * 1 ends with likes 4 and deletes 2.
     */
    public void deleteBtn(View view) {
        if (isDeleted != true) {
            deleterUids = deleterUids + "<" + currentUid + ">";
            deleteCount++;
            isDeleted = true;

            if (isLiked == true) {
                // replace removes every occurrence of the user's token, not only the first.
                likerUids = likerUids.replace("<" + currentUid + ">", "");
                likeCount--;
                isLiked = false;
                dataRef.child(videoUid).child("likes").setValue(likeCount + "");
                dataRef.child(videoUid).child("likerUid").setValue(likerUids);
            }

            if (isLoved == true) {
                loveUids = loveUids.replace("<" + currentUid + ">", "");
                loveCount--;
                isLoved = false;
                dataRef.child(videoUid).child("love").setValue(loveCount + "");
                dataRef.child(videoUid).child("loveUid").setValue(loveUids);
            }

        } else {
            deleterUids = deleterUids.replace("<" + currentUid + ">", "");
            deleteCount--;
            isDeleted = false;
        }
        // The rating uses the counts already updated above, and is written before the new delete
        // count.
        updateRating(loveCount, likeCount, deleteCount, videoUid);
        dataRef.child(videoUid).child("deletes").setValue(deleteCount + "");
        dataRef.child(videoUid).child("deleterUid").setValue(deleterUids);
    }

    /**
     * On API 23 and later the storage permission is checked at run time; if it is denied, the
     * download resumes from onRequestPermissionsResult once the user grants it.
     */
    public void downloadBtn(View view) {
        //download after permission has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, storagePermissionRequestCode);
            } else {
                downloadVideo(videoLink);
            }
        } else {
            downloadVideo(videoLink);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is requested; a denial or
        // an empty result from a cancelled dialog does nothing.
        if (requestCode == storagePermissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadVideo(videoLink);
        }
    }

    /**
     * Toggles the user's like, clearing any love or delete first so one user holds at most one
     * reaction. Example: a user who loved with loves 3 and likes 2 ends with loves 2 and likes 3,
     * and the label still shows 5.
     */
    public void likeBtn(View view) {
        if (isLiked != true) {
            likerUids = likerUids + "<" + currentUid + ">";
            likeCount++;
            isLiked = true;

            if (isLoved == true) {
                loveUids = loveUids.replace("<" + currentUid + ">", "");
                loveCount--;
                isLoved = false;
                dataRef.child(videoUid).child("love").setValue(loveCount + "");
                dataRef.child(videoUid).child("loveUid").setValue(loveUids);
            }

            if (isDeleted == true) {
                deleterUids = deleterUids.replace("<" + currentUid + ">", "");
                deleteCount--;
                isDeleted = false;
                dataRef.child(videoUid).child("deletes").setValue(deleteCount + "");
                dataRef.child(videoUid).child("deleterUid").setValue(deleterUids);
            }
        } else {
            likerUids = likerUids.replace("<" + currentUid + ">", "");
            likeCount--;
            isLiked = false;
        }
        updateRating(loveCount, likeCount, deleteCount, videoUid);
        dataRef.child(videoUid).child("likes").setValue(likeCount + "");
        dataRef.child(videoUid).child("likerUid").setValue(likerUids);
        // The label counts likes and loves together; deletes are never shown.
        int likes = likeCount + loveCount;
        likesText.setText("    " + likes + " Likes");
    }

    /**
     * Same steps as likeBtn with love and like swapped: adding a love clears the user's like and
     * delete, then the rating and love fields are written.
     */
    public void loveBtn(View view) {
        if (isLoved != true) {
            loveUids = loveUids + "<" + currentUid + ">";
            loveCount++;
            isLoved = true;

            if (isLiked == true) {
                likerUids = likerUids.replace("<" + currentUid + ">", "");
                likeCount--;
                isLiked = false;
                dataRef.child(videoUid).child("likes").setValue(likeCount + "");
                dataRef.child(videoUid).child("likerUid").setValue(likerUids);
            }

            if (isDeleted == true) {
                deleterUids = deleterUids.replace("<" + currentUid + ">", "");
                deleteCount--;
                isDeleted = false;
                dataRef.child(videoUid).child("deletes").setValue(deleteCount + "");
                dataRef.child(videoUid).child("deleterUid").setValue(deleterUids);
            }
        } else {
            loveUids = loveUids.replace("<" + currentUid + ">", "");
            loveCount--;
            isLoved = false;
        }
        updateRating(loveCount, likeCount, deleteCount, videoUid);
        dataRef.child(videoUid).child("love").setValue(loveCount + "");
        dataRef.child(videoUid).child("loveUid").setValue(loveUids);
        int likes = likeCount + loveCount;
        likesText.setText("    " + likes + " Likes");
    }

    /**
     * Reads all video data from the intent, so the launching screen must supply every extra used
     * here and in reportVideo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why the layout is
        // set after the fullscreen flags.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set the content view after entering fullscreen
        setContentView(R.layout.activity_online_video_player);


        // A signed-in user is required; the uid is the token matched against every reactor string.
        currentUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        viewsText = findViewById(R.id.playViews);
        authorText = findViewById(R.id.playAuthor);
        titleText = findViewById(R.id.playTitle);
        adView = findViewById(R.id.adView);
        likesText = findViewById(R.id.likesView);
        ratingText = findViewById(R.id.ratingView);

        //load the banner
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        userAccountsRef = FirebaseDatabase.getInstance().getReference("UserAccounts");

        intent = getIntent();
        String description = intent.getStringExtra("description");
        videoLink = intent.getStringExtra("link");
        String videoViews = intent.getStringExtra("video_views");
        String uploaderName = intent.getStringExtra("author");
        String videoAuthor = uploaderName;
        // The reaction and download counts must be numeric strings or parseInt throws.
        loveCount = Integer.parseInt(intent.getStringExtra("love"));
        likeCount = Integer.parseInt(intent.getStringExtra("likes"));
        downloadCount = Integer.parseInt(intent.getStringExtra("downloads"));
        deleteCount = Integer.parseInt(intent.getStringExtra("deletes"));
        progressBar = findViewById(R.id.progress_bar);

        String dataRefAddress = intent.getStringExtra("data_ref");
        videoUid = intent.getStringExtra("video_uid");

        // The displayed count already includes this view; it is only written to the database in
        // onPrepared.
        int views = Integer.parseInt(videoViews) + 1;            //Getting the number of views
        titleText.setText(description);
        authorText.setText(videoAuthor);
        viewsText.setText(views + " Views");

        //Referencing the database that stores the video data.
        dataRef = FirebaseDatabase.getInstance().getReference(dataRefAddress);
        videoView = findViewById(R.id.online_videoView);

        //using media controller
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();

        mediaController.setAnchorView(videoView);

        // Setting the URI starts asynchronous preparation; playback starts from the prepared
        // listener, not here.
        videoView.setVideoURI(Uri.parse(videoLink));

        loveUids = intent.getStringExtra("lover_uid");
        likerUids = intent.getStringExtra("liker_uid");
        deleterUids = intent.getStringExtra("delete_uid");
        uploaderUid = intent.getStringExtra("uploader_uid");

        // Membership is a plain substring test on the uid inside the token string.
        if (loveUids.contains(currentUid)) {
            isLoved = true;
        } else {
            isLoved = false;
        }

        if (likerUids.contains(currentUid)) {
            isLiked = true;
        } else {
            isLiked = false;
        }

        if (deleterUids.contains(currentUid)) {
            isDeleted = true;
        } else {
            isDeleted = false;
        }

        int likes = likeCount + loveCount;
        likesText.setText("    " + likes + " Likes");

        // Right after setVideoURI the video has not started, so the progress bar normally stays
        // visible until onPrepared hides it.
        if (videoView.isPlaying()) {
            progressBar.setVisibility(View.GONE);
        }

        videoView.setOnPreparedListener(new OnlineVideoPreparedListener(this, views));


        // Attached after the uid strings are set, because the first callback reads them to pick
        // the icons.
        likeButtonsListener = new LikeButtonsValueListener();
        dataRef.child(videoUid).addValueEventListener(likeButtonsListener);

        //this part gets the details of the rules
        rulesListener = new RulesValueListener();
        // Rules are fetched with their own listener; until it fires, the thresholds keep their
        // default of 0.
        FirebaseDatabase.getInstance().getReference("AboutUsAndRules").addValueEventListener(rulesListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed from the same paths they were attached to, so no callbacks
        // reach a destroyed activity.
        dataRef.child(videoUid).removeEventListener(likeButtonsListener);
        FirebaseDatabase.getInstance().getReference("AboutUsAndRules").removeEventListener(rulesListener);
    }

    public void reportBtn(View view) {
        //Dialog to pick a report reason
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The list index maps to the reason in order: 0 nudity, 1 violence, 2 harassment; each
        // choice shows the same thank-you toast after the report is written.
        builder.setItems(new String[]{"Nudity", "Violence", "Harassment"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    reportVideo("Nudity");
                    Toast.makeText(OnlineVideoPlayerActivity.this, "Thank You For Your Report; We will Review This Amazing Content.", Toast.LENGTH_LONG).show();
                } else if (which == 1) {
                    reportVideo("Violence");
                    Toast.makeText(OnlineVideoPlayerActivity.this, "Thank You For Your Report; We will Review This Amazing Content.", Toast.LENGTH_LONG).show();
                } else if (which == 2) {
                    reportVideo("Harassment");
                    Toast.makeText(OnlineVideoPlayerActivity.this, "Thank You For Your Report; We will Review This Amazing Content.", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.create().show();
    }

}
