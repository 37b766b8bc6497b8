/*
 * Drives the status saver app end to end under Robolectric, with one test per user job followed by
 * tests for the rules the lists depend on. Before each test, folders() creates the two status
 * folders under shadow external storage. It names the saved folder but leaves it uncreated. Tests
 * then seed files with put, whose modification times fix the order the lists must show. The
 * helpers act as a user would: they launch, allow storage, switch tabs, tap drawer rows and
 * buttons, pull to refresh or toggle the grid, then drain the main looper. names, columns and all
 * read the resulting view tree, while intents, dialogs, toasts, media scans and logs are read back
 * from Robolectric shadows.
 */
package com.renrevia.statussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.renrevia.statussaver.fragment.StatusTabsFragment;
import com.renrevia.statussaver.fragment.StatusTabsFragment2;
import com.renrevia.statussaver.fragment.UploadsFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Status saver jobs 1-14, 28, 29 from the app's start, then the rules the lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Taken once per test instance, so every file age put computes is relative to the same instant
     * however long the test runs.
     */
    private final long now = System.currentTimeMillis();
    private Application app;
    /**
     * wa and wab are the two status folders the lists read, and saved is where saves land; saved
     * is never made here, which lets job01 show that the app creates it.
     */
    private File wa, wab, saved;

    /**
     * mkdirs is used so the status folders exist even when a test seeds nothing into them.
     */
    @Before
    public void folders() {
        app = RuntimeEnvironment.getApplication();
        File ext = Environment.getExternalStorageDirectory();
        wa = new File(ext, "WhatsApp/Media/.Statuses");
        wab = new File(ext, "WhatsApp Business/Media/.Statuses");
        saved = new File(ext, "WhatsApp Statuses");
        wa.mkdirs();
        wab.mkdirs();
    }

    // ---- helpers ----

    private File put(File dir, String name, int minutesAgo) throws IOException {
        // Recreating the folder lets a test put files back after deleting a folder. Each file's
        // content is its own name, so byte comparisons after a save or share prove which file was
        // copied. The age sets the modification time: 30 minutes gives now minus 1,800,000 ms. A
        // negative age puts the time in the future, so that file sorts as newest. The assert makes
        // a test stop at once if the time could not be set, since the order checks depend on it.
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        assertTrue(f.setLastModified(now - minutesAgo * 60_000L));
        return f;
    }

    private static void idle() {
        // Runs only tasks due at the current shadow clock time, which is why some tests advance
        // the clock with idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity; the user allows storage when asked. */
    private Main2Activity start() {
        // Request code 2 is the launch request; asserting it keeps this path apart from the
        // per-tab request that uses code 1. The grant and an all-zero result array then allow
        // every requested permission.
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r != null) {
            assertEquals(2, r.requestCode);
            shadowOf(app).grantPermissions(r.requestedPermissions);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        }
        idle();
        return a;
    }

    private static void tab(Activity a, int tabsId, int index) {
        ((ViewGroup) a.findViewById(tabsId)).getChildAt(index).performClick();
        idle();
    }

    /** Taps a drawer row by its title. */
    private static void drawer(Activity a, String title) {
        // Only direct children of the navigation view are scanned, matched by exact text, and an
        // unknown title fails the test instead of silently doing nothing.
        ViewGroup nav = a.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getChildCount(); i++) {
            View row = nav.getChildAt(i);
            if (row instanceof TextView && title.contentEquals(((TextView) row).getText())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /**
     * Collects matches in preorder, including the starting view itself, so for list rows the
     * result runs in layout order from top to bottom.
     */
    private static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** The file names a list shows, top to bottom (in the list layout the save/delete button carries the name). */
    private static List<String> names(Activity a, int listId) {
        idle(); // the rows are bound at the next layout pass
        List<String> out = new ArrayList<>();
        // Each match is cast to TextView, since the name is read from the button's text.
        for (View b : all(a.findViewById(listId), R.id.btn_download_image)) out.add(((TextView) b).getText().toString());
        return out;
    }

    /** Items in the first row of a list. */
    private static int columns(Activity a, int listId) {
        // The list's first child holds the rows, and its first child is the first row. Counting
        // thumbnails there gives items per row: 1 in list style and 2 in grid style.
        idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) a.findViewById(listId)).getChildAt(0);
        return all(rows.getChildAt(0), R.id.image_view_upload).size();
    }

    /** Taps the view with the given id in the row showing the given item. */
    private static void tap(Activity a, int listId, int index, int viewId) {
        // The index counts matching views across the whole list in tree order, which equals the
        // row index when each row holds one such view.
        all(a.findViewById(listId), viewId).get(index).performClick();
        idle();
    }

    /** Pulls the list's pull-to-refresh frame down as a finger does, in 12 moves of 10dp, from a row's padding (no button). */
    private static void pull(Activity a, int listId) {
        // Climbs parents until the refresh frame; a list with no such ancestor fails with an
        // exception at the top of the tree.
        View v = a.findViewById(listId);
        while (v.getId() != R.id.refresh) v = (View) v.getParent();
        // With density 1 the finger lands at x 2 and y 10, then moves down in 10 px steps to y
        // 130. Event times run from 10 to 120 ms, with the release at 130 ms.
        float dp = a.getResources().getDisplayMetrics().density, y = 10 * dp;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2 * dp, y, 0));
        // y is raised inside the argument before it is used, so the first move is already at 20dp
        // and the last at 130dp.
        for (int i = 1; i <= 12; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 2 * dp, y += 10 * dp, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 130, MotionEvent.ACTION_UP, 2 * dp, y, 0));
        idle();
    }

    private static void toggleGrid(Activity a) {
        android.widget.Toolbar toolbar = a.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item as a tap would and returns false if no such item
        // handled it, so a missing grid item fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_grid, 0));
        idle();
    }

    private static int iconRes(android.view.MenuItem item) {
        // Compares icons by the drawable resource they were created from, since the drawables
        // themselves are new objects each time.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private Intent next() {
        // Each call consumes one started activity, so the order of calls must follow the order the
        // app started them; null means nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private void installBusinessOnly() {
        // Registering a package with this name in the shadow package manager is enough for the
        // next start to open the business tabs, as job01 shows.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp.w4b";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void answer(int button) {
        // The message is checked before a button is pressed, so an unexpected dialog fails the
        // test instead of being answered.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure You Want To Delete This File?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    private Intent sent(Intent chooser) throws IOException {
        // The share goes through a chooser. The inner send must carry the read grant flag, or the
        // receiving app could not open the content URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send;
    }

    private byte[] read(Uri uri) throws IOException {
        // Reading through the content resolver proves the app's file provider maps the URI back to
        // the real file, so its bytes can be compared with what put wrote.
        assertEquals("content", uri.getScheme());
        assertEquals("com.renrevia.statussaver.fileprovider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    private static Fragment top(FragmentActivity a) {
        // Null until a fragment has been committed into the main frame.
        return a.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    // ---- one test per job ----

    @Test
    public void job01_startShowsToolbarDrawerPermissionAndStatusTabs() {
        // Resolving the launcher intent proves Main2Activity is the entry point, not just an
        // activity the tests happen to build.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(Main2Activity.class.getName(), app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        // Built without answering the permission request: code 2 was asked and no tabs fragment
        // exists yet, so the tabs wait for the answer.
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
        assertNull(top(a));
        a = start();
        assertNotNull(a.getActionBar());
        assertTrue(a.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(top(a) instanceof StatusTabsFragment);
        ViewGroup tabs = a.findViewById(R.id.status_tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Images", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Videos", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Saved", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Only the app could have created saved, since folders() leaves it out.
        assertTrue(saved.isDirectory());

        // A fresh start after the business package appears chooses the business tabs fragment and
        // its own tab strip.
        installBusinessOnly();
        Main2Activity b = start();
        assertTrue(top(b) instanceof StatusTabsFragment2);
        assertNotNull(b.findViewById(R.id.bstatus_tabs));
    }

    @Test
    public void job01_frameHoldsOneTabsFragmentAlsoAfterRecreation() {
        // Storage is granted before setup, so the tabs appear without answering any request.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.android.controller.ActivityController<Main2Activity> c = Robolectric.buildActivity(Main2Activity.class).setup();
        idle();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        // Recreation restores the saved fragment; a count of one shows the activity does not add a
        // second on top of it.
        c.recreate();
        idle();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        // Even when the business package appears between recreations, the restored fragment is
        // replaced rather than joined: still one fragment, now the business one.
        installBusinessOnly();
        c.recreate();
        idle();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        assertTrue(top(c.get()) instanceof StatusTabsFragment2);
    }

    /** Storage denied at the start: each tab asks again (code 1) and, once allowed, lists what the folder holds. */
    @Test
    public void job01_tabsAskedAfterADenialShowTheirFolderOnceAllowed() throws IOException {
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // A result of -1 is Android's denied value, so the launch request fails and no tabs
        // fragment is added.
        a.onRequestPermissionsResult(2, shadowOf(a).getLastRequestedPermission().requestedPermissions, new int[]{-1});
        assertNull(top(a));
        String[] rows = {"WhatsApp Statuses", "WA Business Statuses"};
        int[] strips = {R.id.status_tabs, R.id.bstatus_tabs};
        int[][] lists = {{R.id.images_recycler_view, R.id.videos_recycler_view, R.id.saved_recycler_view},
                {R.id.bimage_recycler_view, R.id.bvideo_recycler_view, R.id.bsaved_recycler_view}};
        File[][] folders = {{wa, wa, saved}, {wab, wab, saved}};
        String[] kinds = {".jpg", ".mp4", ".png"};
        // Visits all six lists, three tabs under each drawer destination; every newly shown tab
        // must make its own request with code 1.
        for (int d = 0; d < 2; d++) {
            for (int t = 0; t < 3; t++) {
                drawer(a, rows[d]);
                tab(a, strips[d], t);
                ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
                assertEquals(1, asked.requestCode);
                String name = "new" + d + t + kinds[t];
                // Ages 0 to -5 minutes put each new file at or past now, so it sorts first. For
                // example, d = 1, t = 2 writes new12.png five minutes ahead into saved.
                put(folders[d][t], name, -(3 * d + t)); // arrives while the tab's folder was unreadable
                // A zero result grants the tab's request, and the assertion requires the list to
                // reload and show the new file at the top.
                a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0});
                assertEquals(0, names(a, lists[d][t]).indexOf(name));
            }
        }
    }

    @Test
    public void job10_viewerWithoutActionSaves() throws IOException {
        // The viewer intent comes from tapping the first image thumbnail; removing its action
        // extra shows how the viewer behaves when opened with no action.
        put(wa, "pic.jpg", 1);
        tap(start(), R.id.images_recycler_view, 0, R.id.image_view_upload);
        Intent plain = next();
        plain.removeExtra("action");
        ImageViewActivity v = Robolectric.buildActivity(ImageViewActivity.class, plain).setup().get();
        // The menu is built into a PopupMenu's menu so the activity's own menu setup runs before
        // the save item is clicked.
        v.onCreateOptionsMenu(new android.widget.PopupMenu(v, v.viewPager).getMenu());
        shadowOf(v).clickMenuItem(R.id.menu_save);
        assertTrue(new File(saved, "pic.jpg").exists());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageDatabaseUpgradesToAnEmptyTable() {
        // A row is inserted so the upgrade has something to clear; after upgrading from 1 to 2 the
        // table must exist and be empty.
        android.database.sqlite.SQLiteDatabase db = new com.renrevia.statussaver.database.MessageDbHelper(app).getWritableDatabase();
        db.execSQL("INSERT INTO Romantic (message) VALUES ('hi')");
        new com.renrevia.statussaver.database.MessageDbHelper(app).onUpgrade(db, 1, 2);
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "Romantic"));
    }

    @Test
    public void job02_imageListsNewestFirst() throws IOException {
        // Ages mix jpg, png and jpeg in both folders, so each list must be ordered by modification
        // time rather than by name or type.
        put(wa, "old.jpg", 30);
        put(wa, "new.png", 1);
        put(wab, "b_old.jpeg", 20);
        put(wab, "b_new.jpg", 2);
        Main2Activity a = start();
        assertEquals(Arrays.asList("new.png", "old.jpg"), names(a, R.id.images_recycler_view));
        drawer(a, "WA Business Statuses");
        assertEquals(Arrays.asList("b_new.jpg", "b_old.jpeg"), names(a, R.id.bimage_recycler_view));
    }

    @Test
    public void job03_videoListsNewestFirst() throws IOException {
        // gif counts as a video here, alongside mp4, 3gp and mpg.
        put(wa, "old.mp4", 30);
        put(wa, "new.gif", 1);
        put(wab, "b_old.3gp", 20);
        put(wab, "b_new.mpg", 2);
        Main2Activity a = start();
        tab(a, R.id.status_tabs, 1);
        assertEquals(Arrays.asList("new.gif", "old.mp4"), names(a, R.id.videos_recycler_view));
        drawer(a, "WA Business Statuses");
        tab(a, R.id.bstatus_tabs, 1);
        assertEquals(Arrays.asList("b_new.mpg", "b_old.3gp"), names(a, R.id.bvideo_recycler_view));
    }

    @Test
    public void job04_savedListsNewestFirst() throws IOException {
        // Both drawer destinations read the same saved folder, so both saved lists show the same
        // two files, mp4 at 3 minutes before jpg at 30.
        put(saved, "kept.jpg", 30);
        put(saved, "kept.mp4", 3);
        Main2Activity a = start();
        tab(a, R.id.status_tabs, 2);
        assertEquals(Arrays.asList("kept.mp4", "kept.jpg"), names(a, R.id.saved_recycler_view));
        drawer(a, "WA Business Statuses");
        tab(a, R.id.bstatus_tabs, 2);
        assertEquals(Arrays.asList("kept.mp4", "kept.jpg"), names(a, R.id.bsaved_recycler_view));
    }

    @Test
    public void job05_saveCopiesScansToastsAndSavedTabShowsIt() throws IOException {
        put(wa, "pic.jpg", 5);
        Main2Activity a = start();
        tap(a, R.id.images_recycler_view, 0, R.id.btn_download_image);
        // Equal bytes prove a copy of the source file; the media scan and the toast must follow
        // the same tap.
        assertArrayEquals("pic.jpg".getBytes(), Files.readAllBytes(new File(saved, "pic.jpg").toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved + "/pic.jpg"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        tab(a, R.id.status_tabs, 2);
        // The saved tab is opened only after the save, and the file is listed without a pull.
        assertEquals(Arrays.asList("pic.jpg"), names(a, R.id.saved_recycler_view));
    }

    @Test
    public void job06_shareSendsContentUriOfTheFile() throws IOException {
        // Both files have the same age but sit in different lists, so index 0 of each list is that
        // file.
        put(wa, "pic.png", 5);
        put(wa, "clip.mp4", 5);
        Main2Activity a = start();
        tap(a, R.id.images_recycler_view, 0, R.id.btn_share_image);
        Intent send = sent(next());
        assertEquals("image/*", send.getType());
        assertArrayEquals("pic.png".getBytes(), read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        tab(a, R.id.status_tabs, 1);
        tap(a, R.id.videos_recycler_view, 0, R.id.btn_share_image);
        send = sent(next());
        assertEquals("video/*", send.getType());
        assertArrayEquals("clip.mp4".getBytes(), read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void job07_deleteAsksYesNoRemovesFileAndRow() throws IOException {
        // gone.jpg at 1 minute is newer than stays.jpg at 9, so it is row 0; in the saved list the
        // same button deletes instead of saving.
        File gone = put(saved, "gone.jpg", 1);
        put(saved, "stays.jpg", 9);
        Main2Activity a = start();
        tab(a, R.id.status_tabs, 2);
        tap(a, R.id.saved_recycler_view, 0, R.id.btn_download_image);
        // Declining must leave both the file and its row.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(gone.exists());
        assertEquals(Arrays.asList("gone.jpg", "stays.jpg"), names(a, R.id.saved_recycler_view));
        tap(a, R.id.saved_recycler_view, 0, R.id.btn_download_image);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(gone.exists());
        assertEquals(Arrays.asList("stays.jpg"), names(a, R.id.saved_recycler_view));
    }

    @Test
    public void job08_pullToRefreshAndPreferenceChangeReload() throws IOException {
        // Ten files aged 10 to 19 minutes fill more than one screen, so the pull must work on a
        // list that can scroll.
        for (int i = 0; i < 10; i++) put(wa, "old" + i + ".jpg", 10 + i);
        Main2Activity a = start();
        assertEquals(10, names(a, R.id.images_recycler_view).size());
        assertTrue(a.findViewById(R.id.images_recycler_view).canScrollVertically(1)); // taller than the screen
        // late.jpg is newer than all ten, and it shows at the top only because the pull reloaded
        // the folder.
        put(wa, "late.jpg", 1);
        pull(a, R.id.images_recycler_view);
        assertEquals("late.jpg", names(a, R.id.images_recycler_view).get(0));
        // later.jpg shows without a pull, so saving the view style preference alone must reload
        // the list.
        put(wa, "later.jpg", 0);
        a.savePreference("view_style", "list");
        assertEquals(Arrays.asList("later.jpg", "late.jpg"), names(a, R.id.images_recycler_view).subList(0, 2));
    }

    @Test
    public void job09_gridToggleStoresStyleSwapsIconAndRelayouts() throws IOException {
        put(wa, "a.jpg", 1);
        put(wa, "b.jpg", 2);
        Main2Activity a = start();
        android.view.MenuItem grid = ((android.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_grid);
        // Before any toggle the style is unset: one column and the list icon.
        assertEquals(R.drawable.ic_view_list_black_24dp, iconRes(grid));
        assertEquals(1, columns(a, R.id.images_recycler_view));
        // The first toggle from the unset state stores list and switches to the grid icon; the
        // second stores grid, restores the list icon and gives two columns.
        toggleGrid(a);
        assertEquals("list", a.getPreference("view_style"));
        assertEquals(R.drawable.ic_view_grid_black_24dp, iconRes(grid));
        toggleGrid(a);
        assertEquals("grid", a.getPreference("view_style"));
        assertEquals(R.drawable.ic_view_list_black_24dp, iconRes(grid));
        assertEquals(2, columns(a, R.id.images_recycler_view));
    }

    @Test
    public void job10_viewerOpensAtTappedItemSavesSharesDeletesAndPlays() throws IOException {
        put(wa, "one.jpg", 1);
        put(wa, "two.jpg", 2);
        put(wa, "clip.mp4", 3);
        put(saved, "old.png", 4);
        Main2Activity a = start();
        // Index 1 is two.jpg (2 minutes) after one.jpg (1 minute), and the viewer must open at
        // that page.
        tap(a, R.id.images_recycler_view, 1, R.id.image_view_upload);
        ImageViewActivity v = Robolectric.buildActivity(ImageViewActivity.class, next()).setup().get();
        // The clock is advanced 100 ms rather than only idled, so tasks scheduled slightly ahead
        // also run before the pager is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, v.viewPager.getCurrentItem());
        shadowOf(v).clickMenuItem(R.id.menu_save);
        assertArrayEquals("two.jpg".getBytes(), Files.readAllBytes(new File(saved, "two.jpg").toPath()));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        shadowOf(v).clickMenuItem(R.id.menu_share);
        assertArrayEquals("two.jpg".getBytes(), read(sent(next()).getParcelableExtra(Intent.EXTRA_STREAM)));

        tab(a, R.id.status_tabs, 1);
        // clip.mp4 is the only video, so row 0 is the one tapped.
        tap(a, R.id.videos_recycler_view, 0, R.id.image_view_upload);
        v = Robolectric.buildActivity(ImageViewActivity.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The play control on the video page must be visible and open the fullscreen player with
        // the file's path.
        View play = all(v.viewPager, R.id.play).get(0);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Intent full = next();
        assertEquals(Video2FullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(new File(wa, "clip.mp4").getPath(), full.getStringExtra("path"));

        tab(a, R.id.status_tabs, 2);
        // The saved list now holds two.jpg, saved during this test, and old.png, seeded 4 minutes
        // back, so index 1 opens old.png.
        tap(a, R.id.saved_recycler_view, 1, R.id.image_view_upload);
        v = Robolectric.buildActivity(ImageViewActivity.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.view.Menu menu = new android.widget.PopupMenu(v, v.viewPager).getMenu();
        v.onCreateOptionsMenu(menu);
        // In the saved list the save item carries the delete icon, and clicking it goes through
        // the same delete confirmation.
        assertEquals(R.drawable.ic_delete_black_24dp, iconRes(menu.findItem(R.id.menu_save)));
        shadowOf(v).clickMenuItem(R.id.menu_save);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(saved, "old.png").exists());
        // One item remains in the viewer after the delete, the two.jpg copy.
        assertEquals(1, v.items.size());
    }

    @Test
    public void job11_fullscreenPlaysPathAndFinishesOnCompletion() {
        String path = new File(wa, "clip.mp4").getPath();
        Video2FullscreenActivity v = Robolectric.buildActivity(Video2FullscreenActivity.class,
                new Intent(app, Video2FullscreenActivity.class).putExtra("path", path)).setup().get();
        // The shadow video view records the URI it was given and exposes the listeners the
        // activity set, so the test can fire them by hand.
        ShadowVideoView video = shadowOf((VideoView) v.findViewById(R.id.fullscreen_content));
        assertEquals(path, video.getVideoURIString());
        // Preparing must start playback, and only completion finishes the activity.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(v.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(v.isFinishing());
    }

    @Test
    public void job12_drawerItems() {
        Main2Activity a = start();
        DrawerLayout layout = a.findViewById(R.id.drawer_layout);
        // The same gravity value is used to open and to check the drawer, so choosing a row must
        // close it.
        layout.openDrawer(8388611);
        drawer(a, "WA Business Statuses");
        assertFalse(layout.isDrawerOpen(8388611));
        assertTrue(top(a) instanceof StatusTabsFragment2);
        drawer(a, "WhatsApp Statuses");
        assertTrue(top(a) instanceof StatusTabsFragment);
        drawer(a, "Group Links");
        assertTrue(top(a) instanceof UploadsFragment);
        // The grid toggle is hidden while the uploads fragment is shown.
        assertFalse(a.gridMenuItem.isVisible());

        // Creating a user signs it in, so the Sign Out row has a current user to clear.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@accounts.example", "secret1");
        idle();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        drawer(a, "Sign Out");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Rate, terms and privacy rows each start one view intent, read in the order they were
        // tapped.
        drawer(a, "Rate Us");
        assertEquals("market://details?id=com.renrevia.statussaver", next().getDataString());
        drawer(a, "Terms and Conditions");
        assertEquals("https://policies.example/agreements/terms_and_conditions.html", next().getDataString());
        drawer(a, "Privacy Policy");
        assertEquals("https://policies.example/agreements/privacy_policy.html", next().getDataString());

        // No market app: rate opens the store's web page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.renrevia.statussaver"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        drawer(a, "Rate Us");
        assertEquals(web.getDataString(), next().getDataString());
    }

    @Test
    public void job13_bootStartsServiceWatchingBothFolders() throws Exception {
        // The boot broadcast must start the observer service. The service is then built from that
        // same intent so it starts as the system would start it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FileSystemObserverService.class.getName(), started.getComponent().getClassName());
        FileSystemObserverService service = Robolectric.buildService(FileSystemObserverService.class, started)
                .create().startCommand(0, 1).get();
        idle();
        // One observer per status folder, since folders() made both.
        assertEquals(2, service.observers.size());
        put(wab, "fresh.jpg", 0);
        String expected = "New file: " + new File(wab, "fresh.jpg").getAbsolutePath();
        // The observer reports from another thread, so the log is polled every 100 ms for up to
        // about 10 seconds before the final check.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("FileSystemObserver").stream().noneMatch(l -> l.msg.equals(expected)); i++) {
            Thread.sleep(100);
        }
        assertTrue(ShadowLog.getLogsForTag("FileSystemObserver").stream().anyMatch(l -> l.msg.equals(expected)));

        // A folder that does not exist is skipped.
        assertTrue(wa.delete());
        FileSystemObserverService other = Robolectric.buildService(FileSystemObserverService.class, started)
                .create().startCommand(0, 1).get();
        idle();
        assertEquals(1, other.observers.size());
        assertEquals(wab.getAbsolutePath(), other.observers.get(0).directory);
    }

    @Test
    public void job14_mainObservesUpdateCheckerMessages() {
        // The first start only records the installed version, and the same version again tells nothing.
        start();
        start();
        List<String> updates = Arrays.asList("Have just received update!", "There's an update available!");
        assertTrue(ShadowLog.getLogsForTag("Main2Activity").stream().noneMatch(l -> updates.contains(l.msg)));
        // Raising the recorded update time by 1000 ms makes the next start see an update and log
        // the first message.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime += 1000;
        start();
        assertTrue(ShadowLog.getLogsForTag("Main2Activity").stream().anyMatch(l -> l.msg.equals(updates.get(0))));
    }

    @Test
    public void job28_licenseShowsBundledPrivacyPolicy() throws IOException {
        // The activity must load the privacy policy from the app's assets, and the asset must
        // exist and mention privacy.
        License l = Robolectric.buildActivity(License.class).setup().get();
        WebView web = l.findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = l.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(in.readAllBytes()).toLowerCase().contains("privacy"));
        }
    }

    @Test
    public void job29_keyboardAndVideoViewShowTheirLayouts() {
        KeyBoard k = Robolectric.buildActivity(KeyBoard.class).setup().get();
        ViewGroup content = k.findViewById(android.R.id.content);
        // The content frame's first child is the inflated layout, and its first child is the
        // widget checked.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof EditText);
        VideoViewActivity v = Robolectric.buildActivity(VideoViewActivity.class).setup().get();
        content = v.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof VideoView);
    }

    // ---- rules the lists rest on ----

    @Test
    public void listsKeepTheirFileTypesNewestFirst() throws IOException {
        // Ages by file: a.jpg 5, b.jpeg 1, c.png 9, d.mp4 2, e.gif 8, f.3gp 3, g.mpg 7, h.txt 4,
        // I.JPG 6. h.txt belongs to neither status list, and I.JPG is left out of both, so
        // extensions match case-sensitively.
        String[] files = {"a.jpg", "b.jpeg", "c.png", "d.mp4", "e.gif", "f.3gp", "g.mpg", "h.txt", "I.JPG"};
        int[] ages = {5, 1, 9, 2, 8, 3, 7, 4, 6};
        for (int i = 0; i < files.length; i++) {
            put(wa, files[i], ages[i]);
            put(wab, files[i], ages[i]);
        }
        put(saved, "s.txt", 1);
        put(saved, "s.jpg", 3);
        put(saved, "s.mp4", 2);
        List<String> images = Arrays.asList("b.jpeg", "a.jpg", "c.png");
        List<String> videos = Arrays.asList("d.mp4", "f.3gp", "g.mpg", "e.gif");
        // The saved list shows any file type, txt included, ordered s.txt at 1 minute, s.mp4 at 2
        // and s.jpg at 3.
        List<String> all = Arrays.asList("s.txt", "s.mp4", "s.jpg");
        Main2Activity a = start();
        assertEquals(images, names(a, R.id.images_recycler_view));
        tab(a, R.id.status_tabs, 1);
        assertEquals(videos, names(a, R.id.videos_recycler_view));
        tab(a, R.id.status_tabs, 2);
        assertEquals(all, names(a, R.id.saved_recycler_view));
        drawer(a, "WA Business Statuses");
        assertEquals(images, names(a, R.id.bimage_recycler_view));
        tab(a, R.id.bstatus_tabs, 1);
        assertEquals(videos, names(a, R.id.bvideo_recycler_view));
        tab(a, R.id.bstatus_tabs, 2);
        assertEquals(all, names(a, R.id.bsaved_recycler_view));
    }

    @Test
    public void waTabsShowAFolderThatWentAndStopTheSpinner() throws IOException {
        put(wa, "pic.jpg", 2);
        put(wa, "clip.mp4", 2);
        put(saved, "kept.jpg", 2);
        int[] lists = {R.id.images_recycler_view, R.id.videos_recycler_view, R.id.saved_recycler_view};
        Main2Activity a = start();
        // Each tab is visited once, so every list is built and shows its single file before the
        // folders go.
        for (int i = 0; i < 3; i++) {
            tab(a, R.id.status_tabs, i);
            assertEquals(1, names(a, lists[i]).size());
        }
        for (File dir : new File[] {wa, saved}) {
            // A folder must be empty before File.delete can remove it, hence the files first.
            for (File f : dir.listFiles()) assertTrue(f.delete());
            assertTrue(dir.delete());
        }
        for (int i = 0; i < 3; i++) {
            tab(a, R.id.status_tabs, i);
            // Each pull on a folder that no longer exists must empty the list instead of keeping
            // stale rows.
            pull(a, lists[i]);
            assertEquals(new ArrayList<String>(), names(a, lists[i]));
        }
        // The spinner stopped, so the next pull loads again.
        put(wa, "new.mp4", 1);
        tab(a, R.id.status_tabs, 1);
        pull(a, lists[1]);
        assertEquals(Arrays.asList("new.mp4"), names(a, lists[1]));
    }

    @Test
    public void savedTabListsEachSaveWithoutAPull() throws IOException {
        put(wa, "a.jpg", 4);
        put(wa, "b.jpg", 3);
        put(wa, "c.mp4", 2);
        put(wa, "d.mp4", 1);
        int[] lists = {R.id.images_recycler_view, R.id.videos_recycler_view};
        List<String> kept = new ArrayList<>();
        Main2Activity a = start();
        // Opening the saved tab before each round makes sure it already exists, so its update must
        // come from the saves, not from a fresh load.
        for (int t = 0; t < 2; t++) {
            tab(a, R.id.status_tabs, 2);
            tab(a, R.id.status_tabs, t);
            for (int i = 0; i < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a person's saves come at different times
                // Rows 0 and 1 are tapped in turn, saving both files the list shows.
                tap(a, lists[t], i, R.id.btn_download_image);
            }
            // The source list's names go in front of what was saved before. With a.jpg 4, b.jpg 3,
            // c.mp4 2 and d.mp4 1, the saved tab must end as d.mp4, c.mp4, b.jpg, a.jpg.
            kept.addAll(0, names(a, lists[t]));
            tab(a, R.id.status_tabs, 2);
            assertEquals(kept, names(a, R.id.saved_recycler_view));
        }
    }

    @Test
    public void columnsFollowViewStyle() throws IOException {
        for (String name : new String[] {"a.jpg", "b.jpg", "c.mp4", "d.mp4"}) {
            put(wa, name, 1);
            put(wab, name, 1);
            put(saved, name, 1);
        }
        int[] wabLists = {R.id.bimage_recycler_view, R.id.bvideo_recycler_view, R.id.bsaved_recycler_view};
        int[] waLists = {R.id.images_recycler_view, R.id.videos_recycler_view, R.id.saved_recycler_view};
        Main2Activity a = start();
        drawer(a, "WA Business Statuses");
        // All three tabs are visited first, so each list exists when the preference changes and
        // must relayout in place.
        for (int i = 0; i < 3; i++) tab(a, R.id.bstatus_tabs, i);
        // Unset: one column, but the business videos default to the grid (documented).
        assertEquals(1, columns(a, wabLists[0]));
        assertEquals(2, columns(a, wabLists[1]));
        assertEquals(1, columns(a, wabLists[2]));
        // Saving grid moves every business list to two columns and list moves them back to one;
        // the same then holds for the other three lists.
        a.savePreference("view_style", "grid");
        for (int id : wabLists) assertEquals(2, columns(a, id));
        a.savePreference("view_style", "list");
        for (int id : wabLists) assertEquals(1, columns(a, id));
        drawer(a, "WhatsApp Statuses");
        for (int i = 0; i < 3; i++) tab(a, R.id.status_tabs, i);
        a.savePreference("view_style", "grid");
        for (int id : waLists) assertEquals(2, columns(a, id));
        a.savePreference("view_style", "list");
        for (int id : waLists) assertEquals(1, columns(a, id));
    }

    @Test
    public void saveThenDeleteFromTheOtherLists() throws IOException {
        put(wa, "v.mp4", 3);
        put(wab, "bi.png", 2);
        put(wab, "bv.3gp", 1);
        Main2Activity a = start();
        tab(a, R.id.status_tabs, 1);
        // The video list's button saves too, and the copy must match the source bytes.
        tap(a, R.id.videos_recycler_view, 0, R.id.btn_download_image);
        assertArrayEquals("v.mp4".getBytes(), Files.readAllBytes(new File(saved, "v.mp4").toPath()));
        drawer(a, "WA Business Statuses");
        tap(a, R.id.bimage_recycler_view, 0, R.id.btn_download_image);
        tab(a, R.id.bstatus_tabs, 1);
        tap(a, R.id.bvideo_recycler_view, 0, R.id.btn_download_image);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved + "/bv.3gp"));
        tab(a, R.id.bstatus_tabs, 2);
        // The order of the three saves is not asserted, so each row is found by name.
        pull(a, R.id.bsaved_recycler_view);
        List<String> shown = names(a, R.id.bsaved_recycler_view);
        assertEquals(3, shown.size());
        assertTrue(shown.containsAll(Arrays.asList("v.mp4", "bi.png", "bv.3gp")));
        tap(a, R.id.bsaved_recycler_view, shown.indexOf("bi.png"), R.id.btn_download_image);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(saved, "bi.png").exists());
        // The earlier index is still valid because declining changed nothing.
        tap(a, R.id.bsaved_recycler_view, shown.indexOf("bi.png"), R.id.btn_download_image);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(saved, "bi.png").exists());
        assertFalse(names(a, R.id.bsaved_recycler_view).contains("bi.png"));
        assertEquals(2, names(a, R.id.bsaved_recycler_view).size());
    }

    @Test
    public void businessPullOnEmptyOrMissingFolder() throws IOException {
        // With the business package installed, start opens the business tabs directly.
        installBusinessOnly();
        Main2Activity a = start();
        int[] lists = {R.id.bimage_recycler_view, R.id.bvideo_recycler_view, R.id.bsaved_recycler_view};
        File[] dirs = {wab, wab, saved};
        String[] late = {"late.jpg", "late.mp4", "late.png"};
        for (int i = 0; i < 3; i++) {
            tab(a, R.id.bstatus_tabs, i);
            pull(a, lists[i]); // empty folder: the spinner stops, so the next pull reloads
            // Each file is deleted after its check, so the next tab's folder holds only its own
            // new file.
            File f = put(dirs[i], late[i], 1);
            pull(a, lists[i]);
            assertEquals(Arrays.asList(late[i]), names(a, lists[i]));
            assertTrue(f.delete());
        }
        tab(a, R.id.bstatus_tabs, 0);
        // wab is empty by now, so it can be removed; the pull must then show an empty images list.
        assertTrue(wab.delete());
        pull(a, lists[0]);
        assertEquals(Arrays.asList(), names(a, lists[0]));
    }

    @Test
    public void businessSavedTabListsEachSaveWithoutAPull() throws IOException {
        installBusinessOnly();
        // one.jpg at 2 minutes and two.jpg at 1 minute make two.jpg row 0, so it is saved first
        // and one.jpg a second later.
        put(wab, "one.jpg", 2);
        put(wab, "two.jpg", 1);
        Main2Activity a = start();
        // Opening the saved tab before saving means it must take in both new files without a pull.
        tab(a, R.id.bstatus_tabs, 2);
        tab(a, R.id.bstatus_tabs, 0);
        tap(a, R.id.bimage_recycler_view, 0, R.id.btn_download_image);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the second save comes later
        tap(a, R.id.bimage_recycler_view, 1, R.id.btn_download_image);
        tab(a, R.id.bstatus_tabs, 2);
        assertEquals(Arrays.asList("two.jpg", "one.jpg"), names(a, R.id.bsaved_recycler_view));
    }
}
