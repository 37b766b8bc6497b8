/*
 * Drives the app's community screens under Robolectric against FirebaseDatabase and FirebaseAuth:
 * each test seeds posts, rules and profiles with the static writers, opens a screen the way a user
 * would, taps views, then reads stored values back through read(). Database callbacks and UI work
 * are queued on the main looper, so every action is followed by idle() before anything is checked.
 * The main field is set by openLinks or by a test that builds Main2Activity itself, and tests that
 * inspect started activities need it set first. Every test starts signed in as a fresh account
 * with a Kenya profile, created in signIn.
 */
package com.renrevia.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.fragment.UploadsFragment;
import com.renrevia.statussaver.upload.UploadPost;
import com.renrevia.statussaver.upload.UploadUserProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** Group links, votes, reports, downloads, the players and the video uploads. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Prefix of every seeded post url. post() appends the key, so a post stored under k2 links to
     * GROUP + "k2" and the expected rows can be built from the key alone.
     */
    private static final String GROUP = "https://chat.whatsapp.com/";
    /**
     * Application context, used for files, the download service and FileProvider uris.
     */
    private Context app;
    /**
     * Activity under test. Tests that read started intents through its application shadow must
     * assign it first, either through openLinks or by building it directly.
     */
    private Main2Activity main;
    /**
     * Uid of the account signed in before each test. Voter and reporter lists are expected to gain
     * it as <uid> after their starting token.
     */
    private String uid;

    @Before
    public void signIn() {
        // Runs before every test, so each one begins signed in. The upload tests expect visibleIn
        // "<Kenya>", which comes from the country written here.
        app = RuntimeEnvironment.getApplication();
        uid = account("ann.lee@accounts.example", "Ann Lee", "Kenya");
    }

    /** The server's rules (read as a bean and key by key) with a threshold of 3 people. */
    private static void rulesForThreePeople() {
        // The same thresholds are stored twice: as numbers under minRating and minNumberOfPeople,
        // and as strings under minimumRating and minimumReactions. The vote test quotes the first
        // pair and the player test quotes the second, so both must hold 50 and 3.
        Map<String, Object> rules = new HashMap<>();
        rules.put("minRating", 50);
        rules.put("minNumberOfPeople", 3);
        rules.put("minimumRating", "50");
        rules.put("minimumReactions", "3");
        ref("AboutUsAndRules").setValue(rules);
    }

    /** Creates and signs in an account with a UserAccounts profile as PhoneAuthActivity writes it. */
    private String account(String email, String name, String country) {
        // The code calls getCurrentUser right after creating the account, so the new user must be
        // signed in at once. A later call replaces the signed-in user, which is how the vote and
        // report tests switch to another voter.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, "secret1");
        auth.getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(name).build());
        // The profile is written before idle(), so the account and its profile are both stored
        // when the uid is returned.
        profile(auth.getCurrentUser().getUid(), country, 0);
        idle();
        return auth.getCurrentUser().getUid();
    }

    private static void profile(String key, String country, int nudityReports) {
        // Every reporter list starts from the <None> token and reporter uids are appended after
        // it, so a first report gives <None><uid>. nudityReports sets the count the profile starts
        // from, for example 8 in the reports test.
        UploadUserProfile p = new UploadUserProfile();
        p.setCountry(country);
        p.setStatus("Active");
        p.setNudityReporter("<None>");
        p.setNudityReports(nudityReports);
        p.setViolenceReporter("<None>");
        p.setHarassmentReporter("<None>");
        ref("UserAccounts/" + key).setValue(p);
    }

    /** A post as the upload screens write it, stored under node/key. */
    private static UploadPost post(String node, String key, String category, String title) {
        // Counters are stored as strings ("4" views, "0" for each vote) and most voter lists start
        // from <None>. likerUid starts from None without brackets, so a first like gives
        // None<uid>; the expected strings in the tests depend on these starting values.
        UploadPost p = new UploadPost();
        p.setUrl(GROUP + key);
        p.setFileName(title);
        p.setCategory(category);
        p.setUploaderUid("uploader");
        p.setUploaderName("Bo Kim");
        p.setUid(key);
        p.setDescription(title + " video");
        p.setViews("4");
        p.setLikes("0");
        p.setLove("0");
        p.setDeletes("0");
        p.setDownloads("0");
        p.setLikerUid("None");
        p.setLoveUid("<None>");
        p.setDeleterUid("<None>");
        p.setNotificationUid("<None>");
        p.setNudityReports("0");
        p.setNudityReporter("<None>");
        p.setViolenceReports("0");
        p.setViolenceReporter("<None>");
        p.setHarassmentReports("0");
        p.setHarassmentReporter("<None>");
        p.setPrivacy("Public");
        p.setRating("0");
        p.setVisibleIn("<All Countries>");
        p.setMediaType("Video");
        // The post's uid field equals its key. The same key can be written under both Links and
        // Posts, which openPlayer does so that the list and the player refer to one post.
        ref(node + "/" + key).setValue(p);
        return p;
    }

    private static void idle() {
        // Runs everything queued on the main looper, where listener callbacks and posted UI work
        // run in these tests. Skipping it leaves later reads seeing old values.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** The stored value at path, read as a listener of the app would. */
    private static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand the snapshot out. The value is
        // delivered while the looper idles, and the listener is removed straight after so later
        // writes stop updating out. If nothing arrives, null is returned, and value() then throws
        // a NullPointerException.
        DataSnapshot[] out = new DataSnapshot[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            // Cancellation is ignored, which leaves the result null.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        ref(path).addValueEventListener(listener);
        idle();
        ref(path).removeEventListener(listener);
        return out[0];
    }

    private static Object value(String path) {
        // Returns the raw stored value. Whole numbers written with setValue read back as Long
        // (hence 4L and 1L in the assertions), strings as String, and a missing path as null.
        return read(path).getValue(Object.class);
    }

    /** Starts the app, allows storage as the user would and opens Group Links from the drawer. */
    private UploadsFragment openLinks() {
        // setup() runs the activity through create, start and resume. The activity's last
        // permission request is then granted on the application shadow and answered with new
        // int[1], a single 0 (PERMISSION_GRANTED) result, as if the user tapped Allow.
        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[1]);
        idle();
        // The drawer entry is tapped by its visible text. The fragment that then fills main_frame
        // is the links list returned below.
        tapText(main.findViewById(R.id.nav_view), "Group Links");
        idle();
        return (UploadsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static void tapText(View root, String text) {
        List<View> found = new ArrayList<>();
        // Clicks the first matching TextView in depth-first order and needs an exact text match.
        // If nothing matches, get(0) throws IndexOutOfBoundsException.
        collect(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        found.get(0).performClick();
    }

    private static void collect(View v, java.util.function.Predicate<View> test, List<View> out) {
        // Preorder walk: a group is tested before its children, so matches come out in layout
        // order.
        if (test.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), test, out);
            }
        }
    }

    /** The rows the links list shows, as "title|link|clicks". */
    private static List<String> rows(Fragment fragment) {
        // Rows are found through their title views, and link and click count are read from the
        // title's parent, so the list follows the RecyclerView's child order. Only rows that have
        // been laid out appear.
        List<View> titles = new ArrayList<>();
        collect(fragment.getView().findViewById(R.id.recycler_view), v -> v.getId() == R.id.title, titles);
        List<String> rows = new ArrayList<>();
        for (View t : titles) {
            // Assumes title, link and Clicks share one direct parent inside each row layout.
            View row = (View) t.getParent();
            rows.add(((TextView) t).getText() + "|" + ((TextView) row.findViewById(R.id.link)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.Clicks)).getText());
        }
        return rows;
    }

    private View withId(int id) {
        // onLinkClick picks its action from the view's id, so a plain View carrying that id is
        // enough to trigger the vote, report, download or player path.
        View v = new View(app);
        v.setId(id);
        return v;
    }

    private static void pick(Spinner spinner, String entry) {
        // Every matching position is selected in turn, so the last match wins. If no entry
        // matches, the selection is left as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Lets the spinner's queued selection callback run, which is what re-filters the list by
        // category.
        idle();
    }

    /** A 5-second video file on the device, shared through the app's FileProvider. */
    private Uri video(String name) throws Exception {
        // The file holds 4000 bytes, and assertStoredCopy later checks that size on the uploaded
        // copy.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4000]);
        }
        // The authority must match the app's FileProvider declaration, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(app, "com.renrevia.statussaver.fileprovider", file);
        // MediaInfo(5000, 0) gives this uri a 5000 ms duration with no preparation delay, so
        // screens that measure the video show 00:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
        return uri;
    }

    // ---- one test per job ----

    @Test
    public void job18_linksListByCategoryAndJoinCountsTheClickOfTheRowTapped() {
        // k1 is in another category, so the Music filter keeps k2 to k4. The expected rows come in
        // the reverse of the order written: k4, k3, k2.
        post("Links", "k1", "Jokes", "Laughs");
        post("Links", "k2", "Music", "Tunes");
        post("Links", "k3", "Music", "Beats");
        post("Links", "k4", "Music", "Chants");
        // clicks is seeded as a number, unlike the string counters; the join tap must raise 3 to
        // 4, which reads back as 4L.
        ref("Links/k2/clicks").setValue(3);
        UploadsFragment links = openLinks();
        pick(links.getView().findViewById(R.id.Category), "Music");
        assertEquals(List.of("Chants|" + GROUP + "k4|0", "Beats|" + GROUP + "k3|0", "Tunes|" + GROUP + "k2|3"),
                rows(links));

        List<View> titles = new ArrayList<>();
        // Finds the Tunes row by its title text, so the join button is pressed on the row whose
        // count was seeded.
        collect(links.getView(), v -> v.getId() == R.id.title && "Tunes".contentEquals(((TextView) v).getText()), titles);
        ((View) titles.get(0).getParent().getParent()).findViewById(R.id.btn_join).performClick();
        idle();
        // Join opens the stored url with ACTION_VIEW. It also increments clicks, and the list's
        // third row then shows 4.
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(GROUP + "k2", opened.getDataString());
        assertEquals(4L, value("Links/k2/clicks"));
        assertEquals("Tunes|" + GROUP + "k2|4", rows(links).get(2));
    }

    @Test
    public void job19_menuUploadPostsAGroupLinkThatTheListShows() {
        UploadsFragment links = openLinks();
        // The menu item shows the link form as a fragment tagged "tag". After a valid submit it is
        // removed, which the assertNull below checks.
        shadowOf(main).clickMenuItem(R.id.menu_upload);
        idle();
        View form = main.getSupportFragmentManager().findFragmentByTag("tag").getView();
        ((EditText) form.findViewById(R.id.title)).setText("Kenya Jokers");
        ((EditText) form.findViewById(R.id.link)).setText(GROUP + "AbC123");
        pick(form.findViewById(R.id.Category), "Jokes");
        form.findViewById(R.id.btn_done).performClick();
        idle();
        // The post key is the part of the link after the prefix, AbC123 here, so the test can read
        // it back by path.
        DataSnapshot stored = read("Links/AbC123");
        assertEquals("Kenya Jokers", stored.child("fileName").getValue(String.class));
        assertEquals("Jokes", stored.child("category").getValue(String.class));
        assertEquals(uid, stored.child("uploaderUid").getValue(String.class));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag"));
        // The new post is only listed once its category is chosen in the filter.
        pick(links.getView().findViewById(R.id.Category), "Jokes");
        assertEquals(List.of("Kenya Jokers|" + GROUP + "AbC123|0"), rows(links));
    }

    @Test
    public void job20_shareButtonWritesATitleAndLinkPost() {
        UploadsFragment links = openLinks();
        View root = links.getView();
        ((EditText) root.findViewById(R.id.edit_text_title)).setText("Readers");
        ((EditText) root.findViewById(R.id.edit_text_link)).setText(GROUP + "Read1");
        // The inline share fields store the post under a key the test does not know, so it takes
        // the first child of Links.
        root.findViewById(R.id.btn_share).performClick();
        idle();
        DataSnapshot all = read("Links");
        DataSnapshot stored = all.getChildren().iterator().next();
        assertEquals("Readers", stored.child("fileName").getValue(String.class));
        assertEquals(GROUP + "Read1", stored.child("url").getValue(String.class));
    }

    @Test
    public void job21_loveVoteCountsVoterAndRating() {
        post("Links", "p1", "Jokes", "Laughs");
        UploadsFragment links = openLinks();
        // R.id.good is a love vote. With one voter the rating becomes "100", loveUid gains <uid>
        // after <None>, and the post stays Public.
        links.onLinkClick(0, withId(R.id.good));
        idle();
        assertEquals("1", value("Links/p1/love"));
        assertEquals("<None><" + uid + ">", value("Links/p1/loveUid"));
        assertEquals("100", value("Links/p1/rating"));
        assertEquals("Public", value("Links/p1/privacy"));
    }

    @Test
    public void job22_reportDialogCountsPostAndUploaderProfile() {
        post("Links", "p1", "Jokes", "Laughs");
        profile("uploader", "Kenya", 0);
        UploadsFragment links = openLinks();
        // R.id.delete opens the report dialog rather than casting a delete vote. Item 1 is
        // Violence, and item 0 counts nudity, as the assertions show.
        links.onLinkClick(0, withId(R.id.delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Violence", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(0);
        idle();
        assertEquals("1", value("Links/p1/nudityReports"));
        assertEquals("<None><" + uid + ">", value("Links/p1/nudityReporter"));
        // On the profile the counter is numeric (1L), while on the post it is the string "1"; a
        // single report leaves the uploader Active.
        assertEquals(1L, value("UserAccounts/uploader/nudityReports"));
        assertEquals("<None><" + uid + ">", value("UserAccounts/uploader/nudityReporter"));
        assertEquals("Active", value("UserAccounts/uploader/status"));
    }

    @Test
    public void job23_downloadEnqueuesTheLinkAndCounts() {
        post("Links", "p1", "Jokes", "Laughs");
        UploadsFragment links = openLinks();
        // The download path needs no dialog: it queues one DownloadManager request for the post
        // url and increments downloads.
        links.onLinkClick(0, withId(R.id.btn_download));
        idle();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(Uri.parse(GROUP + "p1"), shadowOf(request).getUri());
        // Destination files go under YourTrending/YT Videos with a YT_ name prefix.
        assertTrue(shadowOf(request).getDestination().getPath().contains("/YourTrending/YT Videos/YT_"));
        assertEquals("1", value("Links/p1/downloads"));
    }

    /** Opens the player the way the list does for the post at position 0. */
    private OnlineVideoPlayerActivity openPlayer() {
        // The same key goes under Links, which the list shows, and under Posts, where the player's
        // counts are asserted.
        post("Links", "p1", "Jokes", "Laughs");
        post("Posts", "p1", "Jokes", "Laughs");
        UploadsFragment links = openLinks();
        // R.id.video_view_upload starts OnlineVideoPlayerActivity. Robolectric only records the
        // intent, so the activity is built from that intent by hand.
        links.onLinkClick(0, withId(R.id.video_view_upload));
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(OnlineVideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        OnlineVideoPlayerActivity player = Robolectric.buildActivity(OnlineVideoPlayerActivity.class, intent).setup().get();
        idle();
        return player;
    }

    @Test
    public void job24_onlinePlayerPlaysCountsViewsAndReacts() throws Exception {
        OnlineVideoPlayerActivity player = openPlayer();
        assertEquals("Bo Kim", ((TextView) player.findViewById(R.id.playAuthor)).getText().toString());
        assertEquals("Laughs video", ((TextView) player.findViewById(R.id.playTitle)).getText().toString());
        VideoView video = player.findViewById(R.id.online_videoView);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(GROUP + "p1", shadowVideo.getVideoURIString());
        // Firing the prepared listener by hand starts playback and counts a view, raising the
        // seeded "4" to "5" and hiding the progress bar.
        shadowVideo.getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals("5", value("Posts/p1/views"));
        assertEquals("5 Views", ((TextView) player.findViewById(R.id.playViews)).getText().toString());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.progress_bar).getVisibility());

        ImageButton love = player.findViewById(R.id.imgbtn_love);
        love.performClick();
        idle();
        assertEquals("1", value("Posts/p1/love"));
        assertEquals("100", value("Posts/p1/rating"));
        // After a love the button shows the loved drawable, and likesView shows the count with
        // leading spaces.
        assertEquals(R.drawable.ic_reaction_loved, shadowOf(love.getDrawable()).getCreatedFromResId());
        assertEquals("    1 Likes", ((TextView) player.findViewById(R.id.likesView)).getText().toString());

        // The write permission is granted before the tap so that Download goes straight to a
        // DownloadManager request.
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapText(player.getWindow().getDecorView(), "Download");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("1", value("Posts/p1/downloads"));

        tapText(player.getWindow().getDecorView(), "Report");
        // Item 1 counts violence only: nudityReports stays "0" and a thank-you toast is shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("1", value("Posts/p1/violenceReports"));
        assertEquals("<None><" + uid + ">", value("Posts/p1/violenceReporter"));
        assertEquals("0", value("Posts/p1/nudityReports"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank You For Your Report"));
    }

    @Test
    public void job25_videoPlayerPlaysLastChosenPostAndTapTogglesControls() {
        post("Links", "p1", "Jokes", "Laughs");
        UploadsFragment links = openLinks();
        links.onLinkClick(0, withId(R.id.video_view_upload));
        // VideoPlayer is built without an intent, yet it plays p1, so the post chosen by the last
        // onLinkClick reaches it by another route. The views still read the seeded 4 because
        // nothing prepares the video here.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class).setup().get();
        VideoView video = player.findViewById(R.id.online_videoView);
        assertEquals(GROUP + "p1", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals("Bo Kim", ((TextView) player.findViewById(R.id.playAuthor)).getText().toString());
        assertEquals("4 Views", ((TextView) player.findViewById(R.id.playViews)).getText().toString());

        View root = player.findViewById(R.id.fullscreen_content);
        View controls = player.findViewById(R.id.fullscreen_content_controls);
        // After 500 ms the controls are hidden and the fullscreen flag is set. Each tap then
        // toggles both, and the 400 ms waits let the posted toggle run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, controls.getVisibility());
        assertTrue((root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        root.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(0, root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        root.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void job26_sharedVideoUploadsWithProgressAndLeavesAPost() throws Exception {
        // An ACTION_SEND with the video in EXTRA_STREAM is how a shared file reaches
        // UploadVideoActivity. The 5000 ms registered by video() shows as 00:05.
        Uri uri = video("clip.mp4");
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri);
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class, send).setup().get();
        idle();
        assertEquals("00:05", ((TextView) upload.findViewById(R.id.video_time_view1)).getText().toString());
        assertNull(shadowOf(upload).getNextStartedActivity()); // signed in with a name: stays

        // Tapping the preview opens Video2FullscreenActivity with the shared uri as a string extra
        // named path.
        upload.findViewById(R.id.image_view).performClick();
        Intent full = shadowOf(upload).getNextStartedActivity();
        assertEquals(Video2FullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(uri.toString(), full.getStringExtra("path"));

        pick(upload.findViewById(R.id.video_categories_spinner), "Jokes");
        ((EditText) upload.findViewById(R.id.edit_text_file_description)).setText("My clip");
        // The upload copies the video into storage under Posts/<category> together with a
        // thumbnail, hence two files, and the progress text ends at "100 %".
        upload.findViewById(R.id.button_upload).performClick();
        idle();
        assertEquals("100 %", ((TextView) upload.findViewById(R.id.text_view_show_uploads)).getText().toString());
        File[] stored = new File(app.getFilesDir(), "storage/Posts/Jokes").listFiles();
        assertEquals(2, stored.length); // the video and its thumbnail
        // The post's key is generated and also stored as its uid. visibleIn is the uploader's
        // profile country in angle brackets, and uploaderName is the display name set in
        // account().
        DataSnapshot post = read("Posts").getChildren().iterator().next();
        assertStoredCopy(post, "storage/Posts/Jokes");
        assertEquals("<Kenya>", post.child("visibleIn").getValue(String.class));
        assertEquals("Jokes", post.child("category").getValue(String.class));
        assertEquals("My clip", post.child("description").getValue(String.class));
        assertEquals("00:05", post.child("totalTime").getValue(String.class));
        assertEquals(post.getKey(), post.child("uid").getValue(String.class));
        assertEquals("Ann Lee", post.child("uploaderName").getValue(String.class));
    }

    @Test
    public void job27_requestVideoFromMenuUploadsToVideoRequest() throws Exception {
        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_request_video);
        Intent start = shadowOf(main).getNextStartedActivity();
        UploadVideoRequestActivity request = Robolectric.buildActivity(UploadVideoRequestActivity.class, start).setup().get();
        idle();
        assertEquals("Request Video", request.getTitle().toString());
        ShadowActivity.IntentForResult picker = shadowOf(request).getNextStartedActivityForResult();
        assertEquals("video/*", picker.intent.getType());
        Uri uri = video("wish.mp4");
        // The picked uri comes back through receiveResult, the same path a real picker's result
        // takes.
        shadowOf(request).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("00:05", ((TextView) request.findViewById(R.id.video_time_view1)).getText().toString());
        shadowOf(request).clickMenuItem(R.id.menu_upload);
        idle();
        // Requested uploads always land in the Videos/Requested folder, and the post's category is
        // Requested.
        assertEquals(2, new File(app.getFilesDir(), "storage/Videos/Requested").listFiles().length);
        DataSnapshot post = read("VideoRequest").getChildren().iterator().next();
        assertStoredCopy(post, "storage/Videos/Requested");
        assertEquals("Request", post.child("requested").getValue(String.class));
        assertEquals("Requested", post.child("category").getValue(String.class));
        assertEquals("<Kenya>", post.child("visibleIn").getValue(String.class));
        assertEquals(uid, post.child("requesterUid").getValue(String.class));
        assertEquals("", post.child("uploadedTime").getValue(String.class)); // no time is kept, nor the country
    }

    /** The post's url opens the uploaded copy that the storage keeps in folder, not the sender's file. */
    private void assertStoredCopy(DataSnapshot post, String folder) throws Exception {
        // The url's path must sit directly in the given folder under the app's files dir, and
        // reading it through the content resolver must give the 4000 bytes that video() wrote.
        Uri url = Uri.parse(post.child("url").getValue(String.class));
        assertEquals(new File(app.getFilesDir(), folder).getPath(), new File(url.getPath()).getParent());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(url)) {
            assertEquals(4000, in.readAllBytes().length);
        }
    }

    // ---- rules ----

    @Test
    public void linksList_showsOnlyPostsThisUserMaySeeAndOpensWithoutRules() {
        // Clearing AboutUsAndRules shows the list still opens with no rules node at all.
        ref("AboutUsAndRules").setValue(null);
        // Each pair is a field and a value. k1 to k4 must stay hidden: private, already deleted or
        // harassment-reported by this user, or limited to another country. k5 is limited to the
        // user's own country and is shown.
        String[][] hidden = {{"privacy", "Private"}, {"deleterUid", "<None><" + uid + ">"},
                {"harassmentReporter", "<None><" + uid + ">"}, {"visibleIn", "<Uganda>"}, {"visibleIn", "<Kenya>"}};
        post("Links", "k0", "Jokes", "All");
        for (int i = 0; i < hidden.length; i++) {
            // The field's value is also the title, which is why the expected row reads "<Kenya>".
            post("Links", "k" + (i + 1), "Jokes", hidden[i][1]);
            ref("Links/k" + (i + 1) + "/" + hidden[i][0]).setValue(hidden[i][1]);
        }
        Map<String, Object> link = new HashMap<>(); // a group link post carries none of those fields
        link.put("url", GROUP + "k6");
        link.put("fileName", "Group");
        link.put("category", "Jokes");
        // This map-only post shows that missing counters and lists do not hide a post, and that a
        // missing clicks value is shown as 0.
        ref("Links/k6").setValue(link);
        UploadsFragment links = openLinks();
        pick(links.getView().findViewById(R.id.Category), "Jokes");
        assertEquals(List.of("Group|" + GROUP + "k6|0", "<Kenya>|" + GROUP + "k5|0", "All|" + GROUP + "k0|0"),
                rows(links));
    }

    @Test
    public void uploadScreens_withoutAPlayableVideoSayNoFileSelected() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4"); // no stream
        UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class, send).setup().get();
        pick(upload.findViewById(R.id.video_categories_spinner), "Jokes");
        // Without a stream, the upload tap only shows a toast and stores nothing.
        upload.findViewById(R.id.button_upload).performClick();
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());

        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_request_video);
        UploadVideoRequestActivity request = Robolectric.buildActivity(UploadVideoRequestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt"); // no video
        notes.createNewFile();
        // Unlike video(), no media info is registered for this uri, and the upload then shows "No
        // file selected".
        shadowOf(request).receiveResult(shadowOf(request).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, "com.renrevia.statussaver.fileprovider", notes)));
        shadowOf(request).clickMenuItem(R.id.menu_upload);
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestScreen_signsOutAnAccountNoLongerActive() {
        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_request_video);
        // Opening the request screen and idling lets it start watching the signed-in profile
        // before the status changes.
        Robolectric.buildActivity(UploadVideoRequestActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        // Changing the profile status from Active to Suspended signs the user out while the screen
        // is open.
        ref("UserAccounts/" + uid + "/status").setValue("Suspended");
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private void vote(UploadsFragment links, int id) {
        // Votes always target the list's first row.
        links.onLinkClick(0, withId(id));
        idle();
    }

    /**
     * Packs love/likes/deletes, rating and privacy into one string so each step is a single
     * assertion, for example "0/1/0 r50 Public".
     */
    private static String counts() {
        DataSnapshot p = read("Links/p1");
        return p.child("love").getValue(String.class) + "/" + p.child("likes").getValue(String.class) + "/"
                + p.child("deletes").getValue(String.class) + " r" + p.child("rating").getValue(String.class)
                + " " + p.child("privacy").getValue(String.class);
    }

    @Test
    public void votes_toggleBetweenLoveLikeDeleteAndHideBelowTheRulesThreshold() {
        rulesForThreePeople();
        post("Links", "p1", "Jokes", "Laughs");
        UploadsFragment links = openLinks();
        vote(links, R.id.good);
        vote(links, R.id.good); // a second love takes it back
        // With no votes left the rating keeps its last value of 100.
        assertEquals("0/0/0 r100 Public", counts());
        assertEquals("<None>", value("Links/p1/loveUid"));
        // R.id.medium is a like; one like alone rates 50 and is written into likerUid.
        vote(links, R.id.medium);
        assertEquals("0/1/0 r50 Public", counts());
        assertEquals("None<" + uid + ">", value("Links/p1/likerUid"));
        vote(links, R.id.good); // love replaces like
        assertEquals("1/0/0 r100 Public", counts());
        assertEquals("None", value("Links/p1/likerUid"));
        vote(links, R.id.bad); // delete replaces love; 1 voter is below minNumberOfPeople 3
        assertEquals("0/0/1 r0 Public", counts());
        assertEquals("<None>", value("Links/p1/loveUid"));
        account("cy@accounts.example", "Cy Ode", "Kenya");
        vote(links, R.id.bad);
        // Two deletes from two voters keep the rating at 0. The post stays Public because there
        // are still fewer than 3 voters.
        assertEquals("0/0/2 r0 Public", counts());
        account("di@accounts.example", "Di Fox", "Kenya");
        vote(links, R.id.medium); // 3 voters, rating 1*100/6 = 16 below minRating 50
        assertEquals("0/1/2 r16 Private", counts());
    }

    @Test
    public void reports_countOnceOnTheProfileAndRemoveAtTenNudityReports() {
        post("Links", "p1", "Jokes", "Laughs");
        post("Links", "p2", "Music", "Songs"); // the same uploader's other post
        // p1 starts with 8 nudity reports on both the post and the profile, two short of the
        // removal at 10.
        ref("Links/p1/nudityReports").setValue("8");
        profile("uploader", "Kenya", 8);
        UploadsFragment links = openLinks();
        String reporter = null;
        for (int reason = 1; reason <= 2; reason++) { // the list hides a post from its reporter
            // A new reporter signs in on each pass; reasons 1 and 2 report violence and
            // harassment.
            reporter = account("r" + reason + "@accounts.example", "Re Porter", "Kenya");
            links.onLinkClick(0, withId(R.id.delete));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(reason);
            idle();
        }
        // Violence and harassment each count once on the profile, while nudity stays at 8.
        DataSnapshot profile = read("UserAccounts/uploader");
        assertEquals("1|1|8", value("Links/p1/violenceReports") + "|" + value("Links/p1/harassmentReports")
                + "|" + value("Links/p1/nudityReports"));
        assertEquals(1L, profile.child("violenceReports").getValue(Object.class));
        assertEquals(1L, profile.child("harassmentReports").getValue(Object.class));
        assertEquals("<None><" + reporter + ">", profile.child("harassmentReporter").getValue(String.class));

        reporter = account("di@accounts.example", "Di Fox", "Kenya");
        links.onLinkClick(0, withId(R.id.delete));
        // A nudity report from another reporter raises p1 to 9 on both the post and the profile.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // Filtering to Music puts p2 at position 0, so the same reporter can report the uploader's
        // other post.
        pick(links.getView().findViewById(R.id.Category), "Music");
        links.onLinkClick(0, withId(R.id.delete)); // the same user again: the profile counts it once
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // p2 goes from 0 to 1, but the profile stays at 9 because this reporter is already in its
        // nudity list.
        assertEquals("9|1", value("Links/p1/nudityReports") + "|" + value("Links/p2/nudityReports"));
        assertEquals(9L, value("UserAccounts/uploader/nudityReports"));
        assertEquals("Active", value("UserAccounts/uploader/status"));

        // A third distinct nudity reporter brings both counts to 10. The post turns Private and
        // the profile's status becomes the removal text. The violence and harassment reporters are
        // not in the nudity list.
        String other = account("ed@accounts.example", "Ed Moe", "Kenya");
        links.onLinkClick(0, withId(R.id.delete));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("10", value("Links/p1/nudityReports"));
        assertEquals("Private", value("Links/p1/privacy"));
        profile = read("UserAccounts/uploader");
        assertEquals(10L, profile.child("nudityReports").getValue(Object.class));
        assertEquals("<None><" + reporter + "><" + other + ">", profile.child("nudityReporter").getValue(String.class));
        assertEquals("Removed For Uploading Nudity Content", profile.child("status").getValue(String.class));
    }

    @Test
    public void linkForm_checksEachFieldAndThePrefixBeforePosting() {
        UploadsFragment links = openLinks();
        // The fab opens the same link form as the menu item.
        links.getView().findViewById(R.id.fab).performClick();
        idle();
        View form = main.getSupportFragmentManager().findFragmentByTag("tag").getView();
        EditText title = form.findViewById(R.id.title);
        EditText link = form.findViewById(R.id.link);
        View done = form.findViewById(R.id.btn_done);
        // Fields are checked in this order, and each failure stops the submit: link, then title,
        // then category, then the link prefix.
        done.performClick();
        assertEquals("Required", link.getError().toString());
        link.setText("http://example.com/group");
        done.performClick();
        assertEquals("Required", title.getError().toString());
        title.setText("Jokers");
        done.performClick();
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.Category), "Jokes");
        done.performClick();
        idle();
        // A link without the group prefix only shows a toast and writes nothing, so Links stays
        // null.
        assertEquals("Please Enter A Valid WhatsApp Group Link", ShadowToast.getTextOfLatestToast());
        assertNull(value("Links"));

        link.setText("HTTPS://CHAT.WHATSAPP.COM/Up1"); // the prefix check ignores case
        done.performClick();
        idle();
        DataSnapshot stored = read("Links").getChildren().iterator().next();
        assertEquals("HTTPS://CHAT.WHATSAPP.COM/Up1", stored.child("url").getValue(String.class));
        // The stored post carries the signed-in display name, the chosen category and a numeric
        // clicks of 0.
        assertEquals("Ann Lee|Jokes|0", stored.child("uploaderName").getValue(String.class) + "|"
                + stored.child("category").getValue(String.class) + "|" + stored.child("clicks").getValue(Object.class));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag"));
        assertEquals(List.of("Jokers|HTTPS://CHAT.WHATSAPP.COM/Up1|0"), rows(links));

        FirebaseAuth.getInstance().signOut(); // signed out, the button asks to log in
        links.getView().findViewById(R.id.fab).performClick();
        // When signed out, the fab starts LoginActivity instead of showing the form.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerReactions_toggleAndHideBelowTheMinimumReactions() {
        rulesForThreePeople();
        OnlineVideoPlayerActivity player = openPlayer();
        ImageButton love = player.findViewById(R.id.imgbtn_love);
        ImageButton like = player.findViewById(R.id.imgbtn_like);
        ImageButton delete = player.findViewById(R.id.imgbtn_delete);
        love.performClick();
        idle();
        // A love rates 100 and leaves the post Public.
        assertEquals("1|0|0|100|Public", reactions());
        like.performClick(); // like replaces love
        idle();
        // Like replaces love, so the rating becomes 50 and the love button goes back to its plain
        // drawable.
        assertEquals("0|1|0|50|Public", reactions());
        assertEquals(R.drawable.ic_reaction_liked, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_reaction_love, shadowOf(love.getDrawable()).getCreatedFromResId());
        like.performClick(); // taken back
        idle();
        // Taking the like back leaves no reactions, and the rating keeps its last value of 50.
        assertEquals("0|0|0|50|Public", reactions());
        ref("Posts/p1/deletes").setValue("2"); // two other users meanwhile; the player follows the post
        idle();
        delete.performClick(); // 3 reactions, rating 0 below minimumRating 50
        idle();
        // The third reaction is a delete, so the rating is 0, below 50 with 3 reactions reached,
        // and the post turns Private.
        assertEquals("0|0|3|0|Private", reactions());
        assertEquals(R.drawable.ic_reaction_deleted, shadowOf(delete.getDrawable()).getCreatedFromResId());
    }

    private static String reactions() {
        // Packs love, likes, deletes, rating and privacy of Posts/p1 into one string, for example
        // "0|1|0|50|Public".
        DataSnapshot p = read("Posts/p1");
        return p.child("love").getValue(String.class) + "|" + p.child("likes").getValue(String.class) + "|"
                + p.child("deletes").getValue(String.class) + "|" + p.child("rating").getValue(String.class)
                + "|" + p.child("privacy").getValue(String.class);
    }
}
