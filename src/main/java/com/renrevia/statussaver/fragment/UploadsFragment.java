/*
 * Lists shared video posts from the Firebase "Links" node in a RecyclerView and handles what a
 * user does to each card. onCreateView builds the list, adapter, ads and database references, then
 * loadCategory registers a PostsLoadListener on linksRef; onDestroyView detaches the latest one.
 * Card clicks arrive through LinkAdapter.LinkClickListener: votes go through applyVote and
 * updateRating, reports through ReportReasonListener into reportPost, and downloads through
 * downloadVideo and DownloadManager. Counters are stored as strings, so each handler parses,
 * changes and writes them back under the post's node. A video opened for playback is also copied
 * into static fields that bindPlayerViews reads.
 */
package com.renrevia.statussaver.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.OnlineVideoPlayerActivity;
import com.renrevia.statussaver.R;
import com.renrevia.statussaver.adapter.LinkAdapter;
import com.renrevia.statussaver.upload.UploadPost;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class UploadsFragment extends Fragment implements LinkAdapter.LinkClickListener, RewardedVideoAdListener {

    /**
     Thresholds for hiding low-rated posts
     **/
    int ratingThreshold;
    /**
     * Within this class both are read only by updateRating and start at 0; a post becomes Private
     * when its vote total reaches minTotalVotes and its score percentage is below ratingThreshold.
     */
    int minTotalVotes;
    private int permissionRequestCode = 1000;

    /**
     * Second rewarded ad, loaded once in onCreateView and shown at the start of a download only if
     * it has finished loading by then.
     */
    private RewardedVideoAd downloadAd;
    private AdView adView;
    /**
     * These are static so the static bindPlayerViews can read them; they are shared by all
     * instances and hold only the last video opened through onLinkClick.
     */
    private static String videoUrl;
    private static String uploaderName;
    private static String videoTitle;
    private static String videoDescription;
    private static String videoViews;
    LinkAdapter adapter;
    /**
     * Set to "Posts" by loadCategory and passed to the player as the data_ref extra; null until
     * loadCategory first runs.
     */
    private String dataRef;
    private boolean categoryChosen;
    /**
     * Node under which every post's counters and voter strings are written; assigned in
     * onCreateView, so no handler may run before it.
     */
    DatabaseReference linksRef;
    private RecyclerView recyclerView;
    /**
     * The same list object given to LinkAdapter; handlers index it with adapter positions, so it
     * must stay in step with what the adapter shows.
     */
    List<UploadPost> posts;
    View rootView;
    RelativeLayout progressLayout;
    RewardedVideoAd videoAd;
    String userCountry;
    private DatabaseReference userAccountsRef;
    private FirebaseUser currentUser;
    /**
     * Holds the listener from the latest loadCategory call so onDestroyView can remove it.
     */
    private ValueEventListener postsListener;

    public UploadsFragment() {
    }

    public static UploadsFragment newInstance() {
        return new UploadsFragment();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        linksRef.removeEventListener(postsListener);
    }

    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Both videoAd and downloadAd report to this fragment, so any completed load hides the
        // progress layout, but only videoAd is shown here.
        progressLayout.setVisibility(View.INVISIBLE);
        if (videoAd.isLoaded()) {
            videoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The progress layout is hidden on failure as well, so a failed ad load never leaves it on
        // screen.
        progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onJoinClick(int position, View view) {
        // Increments the locally held click count and writes it under the post's key, e.g. a count
        // of 4 is written as 5, then opens the post URL with whatever app handles ACTION_VIEW.
        int clicks = posts.get(position).getClicks() + 1;
        linksRef.child(posts.get(position).getKey()).child("clicks").setValue(clicks);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(posts.get(position).getUrl()));
        startActivity(intent);
    }

    @Override
    public void onLinkClick(int position, View view) {

        // The three rating buttons map to vote kinds: good is love, medium is like and bad is
        // delete.
        switch (view.getId()) {
            case R.id.video_view_upload:

                int clickNoPosition = Integer.parseInt(String.valueOf(posts.get(position).getViews()));
                // The post is copied into the static fields for bindPlayerViews before the player
                // starts; the title stored there is always empty.
                videoUrl = posts.get(position).getUrl();
                uploaderName = posts.get(position).getUploaderName();
                videoTitle = "";
                videoViews = posts.get(position).getViews();
                videoDescription = posts.get(position).getDescription();

                // The player receives the post's counters, voter and reporter strings, uids and
                // dataRef as extras.
                Intent intent = new Intent(getActivity(), OnlineVideoPlayerActivity.class);
                intent.putExtra("author", posts.get(position).getUploaderName());
                intent.putExtra("link", videoUrl);
                intent.putExtra("title", videoTitle);
                intent.putExtra("description", posts.get(position).getDescription());

                intent.putExtra("channel_title", uploaderName);
                intent.putExtra("video_views", videoViews);
                intent.putExtra("video_uid", posts.get(position).getUid());
                intent.putExtra("data_ref", dataRef);
                intent.putExtra("likes", posts.get(position).getLikes());
                intent.putExtra("liker_uid", posts.get(position).getLikerUid());
                intent.putExtra("love", posts.get(position).getLove());
                intent.putExtra("lover_uid", posts.get(position).getLoveUid());
                intent.putExtra("deletes", posts.get(position).getDeletes());
                intent.putExtra("delete_uid", posts.get(position).getDeleterUid());
                intent.putExtra("notification_uid", posts.get(position).getNotificationUid());
                intent.putExtra("downloads", posts.get(position).getDownloads());
                intent.putExtra("nudity_uid", posts.get(position).getNudityReporter());
                intent.putExtra("nudity_report", posts.get(position).getNudityReports());
                intent.putExtra("violence_uid", posts.get(position).getViolenceReporter());
                intent.putExtra("violence_report", posts.get(position).getViolenceReports());
                intent.putExtra("harassment_uid", posts.get(position).getHarassmentReporter());
                intent.putExtra("harassment_report", posts.get(position).getHarassmentReports());
                intent.putExtra("uploader_uid", posts.get(position).getUploaderUid());
                startActivity(intent);
                break;
            case R.id.delete:
                showReportDialog(position);
                break;
            case R.id.good:
                applyVote("love",position);
                break;
            case R.id.medium:
                applyVote("like",position);
                break;
            case R.id.bad:
                applyVote("delete",position);
                break;
            case R.id.btn_download:
                //download link code
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        return;
                    } else {
                        // The saved name is the timestamped random prefix followed by the post's
                        // own file name, for example YT_yyyyMMdd_HHmmss_17 with the pattern filled
                        // in, then the stored name.
                        String subName = generateFileName();
                        downloadVideo(posts.get(position).getUrl(), "" + subName + posts.get(position).getFileName());
                        //Increase the download number on firebase
                        int downloadsLog = Integer.parseInt(posts.get(position).getDownloads()) + 1;
                        linksRef.child(posts.get(position).getUid()).child("downloads").setValue(downloadsLog + "");
                    }
                } else {
                    // Below API 23 the permission is granted at install, so the download goes
                    // ahead directly.
                    String subName = generateFileName();
                    downloadVideo(posts.get(position).getUrl(), "" + subName + posts.get(position).getFileName());
                    //Increase the download number on firebase
                    int downloadsLog = Integer.parseInt(posts.get(position).getDownloads()) + 1;
                    linksRef.child(posts.get(position).getUid()).child("downloads").setValue(downloadsLog + "");
                }
                break;
        }

    }
    /**
     * Toggles the current user's vote of the given kind and keeps at most one of love, like and
     * delete per user. Each kind has a count string and a voter string holding <uid> tokens: a
     * vote appends the token and adds one, a repeat removes both, and a new kind first withdraws
     * the user's other kinds. Example: love 3 with loveUid "<a>", and user a presses love again,
     * giving love 2 and loveUid "". With nobody signed in no vote changes, but the parsed counts
     * still go to updateRating.
     */
    private void applyVote(String emotion, int position) {
        int likeCount = 0;
        int loveCount = 0;
        int deleteCount = 0;
        String likerUid = "";
        String loverUid = "";
        String deleterUid = "";
        boolean hasLiked = false;
        boolean hasLoved = false;
        boolean hasDeleted = false;
        String uploaderUid = "";
        //get current User
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        likeCount = Integer.parseInt(posts.get(position).getLikes());
        loveCount = Integer.parseInt(posts.get(position).getLove());
        deleteCount = Integer.parseInt(posts.get(position).getDeletes());
        loverUid = posts.get(position).getLoveUid();
        likerUid = posts.get(position).getLikerUid();
        uploaderUid = posts.get(position).getUploaderUid();
        deleterUid = posts.get(position).getDeleterUid();
        if (currentUser != null) {
            hasLoved = loverUid.contains(FirebaseAuth.getInstance().getCurrentUser().getUid());
            hasLiked = likerUid.contains(FirebaseAuth.getInstance().getCurrentUser().getUid());
            hasDeleted = deleterUid.contains(FirebaseAuth.getInstance().getCurrentUser().getUid());

            if (emotion == "love") {
                if (hasLoved) {
                    loveCount = loveCount - 1;
                    loverUid = loverUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                } else {
                    loveCount = loveCount + 1;
                    loverUid = loverUid + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">";
                    //chech for like
                    if (hasLiked) {
                        likeCount = likeCount - 1;
                        likerUid = likerUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                        linksRef.child(posts.get(position).getUid()).child("likes").setValue(likeCount + "");
                        linksRef.child(posts.get(position).getUid()).child("likerUid").setValue("" + likerUid);
                    }
                    if (hasDeleted) {
                        deleteCount = deleteCount - 1;
                        deleterUid = deleterUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                        linksRef.child(posts.get(position).getUid()).child("deletes").setValue(deleteCount + "");
                        linksRef.child(posts.get(position).getUid()).child("deleterUid").setValue("" + deleterUid);
                    }
                }
                // The in-memory post's love count is updated as well as the database fields.
                posts.get(position).setLove(String.valueOf(loveCount));
                linksRef.child(posts.get(position).getUid()).child("love").setValue(loveCount + "");
                linksRef.child(posts.get(position).getUid()).child("loveUid").setValue("" + loverUid);

            } else if (emotion == "like") {
                if (hasLiked) {
                    likeCount = likeCount - 1;
                    likerUid = likerUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                } else {
                    likeCount = likeCount + 1;
                    likerUid = likerUid + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">";
                    if (hasLoved) {
                        loveCount = loveCount - 1;
                        loverUid = loverUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                        linksRef.child(posts.get(position).getUid()).child("love").setValue(loveCount + "");
                        linksRef.child(posts.get(position).getUid()).child("loveUid").setValue("" + loverUid);
                    }
                    if (hasDeleted) {
                        deleteCount = deleteCount - 1;
                        deleterUid = deleterUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                        linksRef.child(posts.get(position).getUid()).child("deletes").setValue(deleteCount + "");
                        linksRef.child(posts.get(position).getUid()).child("deleterUid").setValue("" + deleterUid);
                    }
                }
                // The final like count and voter string are written whether the like was added or
                // removed.
                linksRef.child(posts.get(position).getUid()).child("likes").setValue(likeCount + "");
                linksRef.child(posts.get(position).getUid()).child("likerUid").setValue("" + likerUid);
            } else {
                if (hasDeleted) {
                    deleteCount = deleteCount - 1;
                    deleterUid = deleterUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                } else {
                    deleteCount = deleteCount + 1;
                    deleterUid = deleterUid + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">";
                    //chech for like
                    if (hasLiked) {
                        likeCount = likeCount - 1;
                        likerUid = likerUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                        linksRef.child(posts.get(position).getUid()).child("likes").setValue(likeCount + "");
                        linksRef.child(posts.get(position).getUid()).child("likerUid").setValue("" + likerUid);
                    }
                    if (hasLoved) {
                        loveCount = loveCount - 1;
                        loverUid = loverUid.replace("<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">", "");
                        linksRef.child(posts.get(position).getUid()).child("love").setValue(loveCount + "");
                        linksRef.child(posts.get(position).getUid()).child("loveUid").setValue("" + loverUid);
                    }

                }
                posts.get(position).setDeletes(String.valueOf(deleteCount));
                linksRef.child(posts.get(position).getUid()).child("deletes").setValue(deleteCount + "");
                linksRef.child(posts.get(position).getUid()).child("deleterUid").setValue("" + deleterUid);
            }
        }
        updateRating(loveCount, likeCount, deleteCount, position, uploaderUid);
    }
    /**
     * Scores a post out of 100: love is worth 2 points, like 1 and delete 0, against a maximum of
     * 2 per vote. Example: love 3, like 2 and delete 1 give 6 votes, a maximum of 12, a positive
     * score of 8 and a rating of 800 / 12 = 66 after integer division. The rating is written as a
     * string under the post's uid; with no votes nothing is written, which also avoids dividing by
     * zero.
     */
    private void updateRating(int love, int likes, int delete, final int position, String uploaderUid) {
        int totalEmotions = 0;

        totalEmotions = love + likes + delete;
        int positiveScore;
        int scorePercentage = 0;
        int maxScore = (totalEmotions * 2);
        positiveScore = (love * 2) + likes;

        if (maxScore > 0) {
            scorePercentage = (positiveScore * 100) / maxScore;
            // Example: with minTotalVotes 5 and ratingThreshold 50, the 6 votes scoring 66 stay
            // public, while 6 votes scoring 40 would make the post Private.
            if ((totalEmotions >= minTotalVotes) && (scorePercentage < ratingThreshold)) {
                //hide if the logic above is executed
                linksRef.child(posts.get(position).getUid()).child("privacy").setValue("Private");
            }

            linksRef.child(posts.get(position).getUid()).child("rating").setValue(scorePercentage + "");
        }

    }

    private void countReportOnUploader(String uploaderUid, String reason) {

        // Hands the uploader uid, the reason and this reference to a ReportUpdateListener that is
        // registered as a value listener on the whole UserAccounts node.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("UserAccounts");
        ref.addValueEventListener(new ReportUpdateListener(this, uploaderUid, reason, ref));

    }
    private void showReportDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // reportPost compares the violation against these same three strings, so the labels and
        // those comparisons must change together.
        String[] reasons = new String[]{"Nudity", "Violence", "Harassment"};

        builder.setItems(reasons, new ReportReasonListener(this, position));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Adds the current user's <uid> token to the matching reporter string, increments that report
     * count under the post's uid, then counts the report against the uploader. Only nudity has an
     * automatic outcome: from the tenth report the post is set to Private and the uploader's
     * account status is changed. A signed-in user is required, because getCurrentUser() is
     * dereferenced.
     */
    void reportPost(int position, String violation) {

        String reporterNudityUids = posts.get(position).getNudityReporter();
        String posterUid = posts.get(position).getUploaderUid();
        int nudityReports = Integer.parseInt(posts.get(position).getNudityReports());

        String reporterViolenceUids = posts.get(position).getViolenceReporter();
        int violenceReports = Integer.parseInt(posts.get(position).getViolenceReports());

        String reporterHarassmentUids = posts.get(position).getHarassmentReporter();
        int harassmentReports = Integer.parseInt(posts.get(position).getHarassmentReports());


        String postUid = posts.get(position).getUid();
        if (violation.equals("Nudity")) {
            // Pre-increment means the written value and the check below both use the new count; a
            // stored "9" is written as "10" and meets the limit of 10.
            linksRef.child(postUid).child("nudityReports").setValue(++nudityReports + "");
            linksRef.child(postUid).child("nudityReporter").setValue(reporterNudityUids + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
            countReportOnUploader(posterUid, "Nudity");
            if (nudityReports >= 10) {
                linksRef.child(postUid).child("privacy").setValue("Private");
                //also flag the user account
                userAccountsRef.child(posterUid).child("status").setValue("Removed For Uploading Nudity Content");
            }
        } else if (violation.equals("Violence")) {
            linksRef.child(postUid).child("violenceReports").setValue(++violenceReports + "");
            linksRef.child(postUid).child("violenceReporter").setValue(reporterViolenceUids + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
            countReportOnUploader(posterUid, "Violence");
        } else if (violation.equals("Harassment")) {
            linksRef.child(postUid).child("harassmentReports").setValue(++harassmentReports + "");
            linksRef.child(postUid).child("harassmentReporter").setValue(reporterHarassmentUids + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
            countReportOnUploader(posterUid, "Harassment");
        }
    }


    /**
     * Points dataRef at "Posts" and registers a new PostsLoadListener for the category on
     * linksRef, which must already be set. postsListener keeps only the latest listener, and that
     * is the one onDestroyView removes.
     */
    public void loadCategory(String category) {
        categoryChosen = true;
        dataRef = "Posts";
        PostsLoadListener listener = new PostsLoadListener(this, category);
        linksRef.addValueEventListener(listener);
        postsListener = listener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: posts and the adapter must exist before loadCategory registers the
        // database listener, and linksRef must be assigned before loadCategory runs or any card is
        // clicked.
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        posts = new ArrayList<>();
        // MobileAds is initialised before either rewarded ad instance is fetched.
        MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");
        videoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        videoAd.setRewardedVideoAdListener(this);
        progressLayout = rootView.findViewById(R.id.progress);
        // progressLayout must be found first, because the load callbacks hide it.
        loadVideoAd();
        recyclerView.setHasFixedSize(true);
        // A grid with a single column, so cards stack one per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        Collections.reverse(posts);

        adapter = new LinkAdapter(posts, this, getContext());
        recyclerView.setAdapter(adapter);
        linksRef = FirebaseDatabase.getInstance().getReference("Links");
        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        downloadAd = MobileAds.getRewardedVideoAdInstance(getContext());
        downloadAd.setRewardedVideoAdListener(this);
        // Loaded once here; downloadVideo shows it only if it has finished loading when a download
        // starts.
        downloadAd.loadAd("YOUR_DOWNLOAD_AD_UNIT_ID", adRequest);

        FloatingActionButton fab = rootView.findViewById(R.id.fab);

        fab.setOnClickListener(new UploadClickListener(this));
        Query rulesRef = FirebaseDatabase.getInstance().getReference("AboutUsAndRules");

        Button btnShare = rootView.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(new SubmitPostListener(this));


        Spinner spinner = rootView.findViewById(R.id.Category);
        spinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
        // Requests posts for the category "Select" before the spinner reports any choice.
        loadCategory("Select");
        rulesRef.addValueEventListener(new RulesLoadListener(this));

        // Assigned before any report can be made, because reportPost writes the uploader's status
        // through it.
        userAccountsRef = FirebaseDatabase.getInstance().getReference("UserAccounts");

        userAccountsRef.addValueEventListener(new CountryLoadListener(this));

        return rootView;
    }

    /**
     * Shows the download ad if it is ready, though the download goes ahead either way. The folders
     * are then created, and the URL is queued with the system DownloadManager into YourTrending/YT
     * Videos on external storage. The request allows Wi-Fi or mobile data, lets the media scanner
     * index the file and keeps its notification after completion.
     */
    private void downloadVideo(String url, String generatedFilename) {

        if (downloadAd.isLoaded()) {
            downloadAd.show();
        }
        // Runs first so the target directory is in place before the request is queued.
        createAppFolders();
        String directory = Environment.getExternalStorageDirectory() + File.separator + "YourTrending/YT Videos";

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle("Downloading Video...");
        request.setDescription("Dowloading " + generatedFilename);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The name goes through toSingleFileName, so slashes in the post's file name become
        // underscores instead of subfolders.
        request.setDestinationUri(Uri.fromFile(new File(directory, toSingleFileName(generatedFilename))));
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);

    }


    /**
     * Turns a name into one path segment: every / and \ becomes _, and a name that is exactly . or
     * .. becomes _ or __. Example: "a/b.mp4" gives "a_b.mp4", while "..x" stays as it is because
     * only those exact names are changed.
     */
    private static String toSingleFileName(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }

    /**
     * Creates the three YourTrending subfolders on external storage when they are absent;
     * downloadVideo writes only to YT Videos.
     */
    private void createAppFolders() {
        String wstatusPath = Environment.getExternalStorageDirectory() + File.separator + "YourTrending/WhatsApp Statuses";
        String ytVidPath = Environment.getExternalStorageDirectory() + File.separator + "YourTrending/YT Videos";
        String ytImgPath = Environment.getExternalStorageDirectory() + File.separator + "YourTrending/YT Images";

        File fileWstatus = new File(wstatusPath);
        File fileYtVid = new File(ytVidPath);
        File fileYtImg = new File(ytImgPath);

        //check if the file exists before creating it
        if (!fileWstatus.exists()) {
            fileWstatus.mkdir();
        }

        if (!fileYtVid.exists()) {
            fileYtVid.mkdir();
        }

        if (!fileYtImg.exists()) {
            fileYtImg.mkdir();
        }
    }

    /**
     * Builds YT_, the local date and time to the second in yyyyMMdd_HHmmss form, an underscore and
     * a random number from 0 to 53; downloads use it as a prefix for the stored file name.
     */
    public String generateFileName() {

        Random random = new Random();
        long timeMillis = System.currentTimeMillis();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String times = dateFormat.format(timeMillis);

        int numbers = random.nextInt(54);
        return "YT_" + times + "_" + numbers;


    }

    /**
     * Loading is asynchronous, so the isLoaded check straight after the request shows the ad only
     * if it is already loaded; otherwise onRewardedVideoAdLoaded shows it once loading ends.
     */
    private void loadVideoAd() {
        videoAd.loadAd("YOUR_VIDEO_AD_UNIT_ID", new AdRequest.Builder().build());
        if (videoAd.isLoaded()) {
            videoAd.show();
        }
    }

    /**
     * Fills a player screen from the static fields stored by the last video click in onLinkClick,
     * so it must be called after such a click; the views text reads like "12 Views".
     */
    public static void bindPlayerViews(VideoView player, TextView videoAuthor, TextView videoTitle, TextView viewsView) {
        player.setVideoURI(Uri.parse(videoUrl));
        videoAuthor.setText(uploaderName);
        videoTitle.setText(UploadsFragment.videoTitle);
        viewsView.setText(videoViews + " Views");
    }
}
