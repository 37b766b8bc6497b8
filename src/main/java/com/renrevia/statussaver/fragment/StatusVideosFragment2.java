/*
 * Lists the video-like status files in the hidden statuses folder on external storage and lets the
 * user save one into the saved folder, share it, or open it in ImageViewActivity. onCreateView
 * loads the folder, requests write permission, registers a preference listener, loads again, and
 * then wires swipe-to-refresh through listener classes that call back into this fragment.
 * loadFiles filters by file extension, orders newest first using VideoSortComparator, and binds a
 * fresh MediaAdapterCopy. copyFile stores the time of each save under "saved" in the
 * "preferenceName" store.
 */
package com.renrevia.statussaver.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrevia.statussaver.ImageViewActivity;
import com.renrevia.statussaver.R;
import com.renrevia.statussaver.adapter.MediaAdapterCopy;
import com.renrevia.statussaver.adapter.MediaAdapterCopy.MediaCopyClickListener;
import com.renrevia.statussaver.upload.MediaItem;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class StatusVideosFragment2 extends Fragment implements MediaCopyClickListener {
    private int limit = 1000;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Destination folder for the copies saveFile makes.
     */
    private String savedPath;
    /**
     * Folder the statuses are read from. shareFile and ImageViewActivity use it, while saves go to
     * savedPath.
     */
    String mediaPath;
    /**
     * Rebuilt in place by loadFiles. onItemClick and VideoDeleteListener reach it by adapter
     * position, so it must stay in step with adapter.
     */
    List<MediaItem> items;
    MediaAdapterCopy adapter;
    private ArrayList<MediaItem> itemCache;
    private RecyclerView recyclerView;
    /**
     * Assigned in onCreateView only after the first loadFiles call. getPreference reads this field
     * directly.
     */
    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    /**
     * Replaced on every putPreference call.
     */
    private SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wa_videos, container, false);

        mediaPath = Environment.getExternalStorageDirectory().toString()+"/WhatsApp/Media/.Statuses";
        savedPath = Environment.getExternalStorageDirectory()+File.separator+"WhatsApp Statuses";
        recyclerView = view.findViewById(R.id.videos_recycler_view);
        items = new ArrayList<MediaItem>();
        itemCache = new ArrayList<MediaItem>();

        // refreshLayout is still null at this point, so loadFiles skips its spinner calls.
        loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
        // A missing write permission is requested with code 1; both branches send the same
        // request. The result comes back to onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }

        prefListener = new VideoPrefsListener(this);
        // Registration and getPreference both use this instance, and onDestroyView unregisters
        // from it.
        prefs = getActivity().getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);

        // Loads again now that prefs is set. The earlier call ran before prefs was assigned, and
        // getPreference reads prefs directly.
        loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new VideoPageRefreshListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again when the view is made again.
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
    }
    /**
     * Rebuilds items on each call. mode is compared by reference, so callers must pass the literals
     * "statuses" or "saved".
     */
    void loadFiles(String folderPath, String mode) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        try {
            if (mode == "statuses" || mode == "saved") {
                items.clear();

                String path = folderPath;
                Log.d("Files", "path " + path);
                File directory = new File(path);
                // If the folder is missing, listFiles gives null and the catch below ends the load
                // after items was cleared; it shows the cleared list.
                File[] files = directory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    Log.d("Files", "FileNames " + files[i].getName());
                    Date modified = new Date(files[i].lastModified());
                    if (mode == "statuses") {
                        // only video-like statuses are listed here
                        if (files[i].getName().endsWith(".mp4") || files[i].getName().endsWith(".gif") || files[i].getName().endsWith(".3gp") || files[i].getName().endsWith(".mpg")) {
                            items.add(new MediaItem(files[i].getName(), files[i].getPath(), "Save", modified));
                        }

                    } else {
                        // Reached in "saved" mode, which lists every file with no extension
                        // filter.
                        items.add(new MediaItem(files[i].getName(), files[i].getPath(), "Delete", modified));
                    }
                    Log.d("Files", "File Path " + files[i].getPath());
                    Log.d("Files", "File Path " + files[i].getParentFile());
                    Log.d("Files", "File Path " + files[i].getAbsolutePath());
                    Log.d("Files", "date " + modified);
                    // The spinner is stopped after every file, and again once the load has
                    // finished.
                    if (this.refreshLayout != null) {
                        this.refreshLayout.setRefreshing(false);
                    }
                }
                // newest first
                Collections.sort(items, new VideoSortComparator(this));
                // The comparator sorts oldest first, so reversing puts the newest item at position
                // 0; dates 1, 3, 2 end up as 3, 2, 1.
                Collections.reverse(items);
                recyclerView.setHasFixedSize(true);
                // A missing "view_style" reads as "list" and gives one column; any other stored
                // value gives two.
                String viewStyle = getPreference("view_style");
                if (viewStyle.equals("list")) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                // A new adapter is bound on each successful load, so adapter is the one
                // VideoDeleteListener notifies.
                adapter = new MediaAdapterCopy(items, this, getContext());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // adapter is still null if no load has succeeded yet, so the notify is skipped.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * The clicked view's id picks the action, and pos indexes items from the latest load. Status
     * items carry "Save", so the download button normally saves; the delete branch applies only to
     * items tagged "Delete".
     */
    @Override
    public void onItemClick(final int pos, View v) {
        switch (v.getId()) {
            case R.id.btn_download_image:
                if ((items.get(pos).getAction().toLowerCase().equals("delete"))) {
                    File del = new File(items.get(pos).getPath());
                    final AlertDialog.Builder builder = new AlertDialog.Builder((getContext()));
                    builder.setMessage("Are You Sure You Want To Delete This File?");
                    builder.setNegativeButton("No", new VideoCancelListener(this));
                    // VideoDeleteListener removes items[pos] and its row only after the file
                    // itself is deleted.
                    builder.setPositiveButton("Yes", new VideoDeleteListener(this, del, pos));
                    builder.create();
                    builder.show();

                } else {
                    saveFile(items.get(pos).getPath(), items.get(pos).getName());

                }

                break;
            case R.id.btn_share_image:
                // Shares by item name from mediaPath, not from the item's stored path.
                shareFile(mediaPath, items.get(pos).getName());
                break;
            case R.id.image_view_upload:
                Intent i = new Intent(getActivity(), ImageViewActivity.class);
                // items is an ArrayList, so the Serializable cast holds. The viewer receives the
                // whole list, the start position and "save" as the action.
                i.putExtra("list", (Serializable) items);
                i.putExtra("path", mediaPath);
                i.putExtra("position", pos);
                i.putExtra("action", "save");

                startActivity(i);
        }
    }

    /**
     * The toast, the media scan and the "saved" timestamp all come from copyFile. Only an
     * IOException reaching here becomes "Save failed".
     */
    private void saveFile(String sourcePath, String name) {
        ensureSaveDir();
        try {
            copyFile(sourcePath, savedPath, name);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Save failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                  String[] permissions,
                  int[] grantResults) {
        // Code 1 matches the request made in onCreateView, and a grant reloads the statuses
        // folder.
        if (requestCode == 1) {
// If request is cancelled, the result arrays are empty.

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
            } else {
                Toast.makeText(getContext(), "Permission Not Granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * outputPath is a folder. After the copy, the file is queued for a media scan, a toast is
     * shown, and the time of the save is stored under "saved".
     */
    public void copyFile(String inputPath, String outputPath, String name) throws IOException {


        File inputFile = new File(inputPath);
        File outputFile = new File(outputPath);
        if (!outputFile.getParentFile().exists()) {
            outputFile.mkdirs();
        }
        if (!outputFile.exists()) {
            outputFile.createNewFile();
        }
        FileUtils.copyFileToDirectory(inputFile, outputFile);
        // The scanned path is outputPath plus the source file's name; for example, ".../v.mp4" is
        // scanned as "<outputPath>/v.mp4".
        scanMedia(outputPath + "/" + inputFile.getName());
        Toast.makeText(getContext(), "Saved", Toast.LENGTH_LONG).show();
        // The value is the current time in milliseconds, stored as text. It is written to the same
        // store prefListener watches, so that listener fires.
        putPreference("saved", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Asks the system media scanner to index the one path. With no MIME type given, the type is
     * inferred from the extension, and VideoMediaScanListener is called when the scan is done.
     */
    private void scanMedia(String path) {
        MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, new VideoMediaScanListener(this));
    }

    private void shareFile(String path, String name) {
        Uri fileUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileprovider", new File(mediaPath, name));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (name.toLowerCase().endsWith(".mp4") || name.toLowerCase().endsWith(".mpg") || name.toLowerCase().endsWith(".3gp")) {
            share.setType("video/*");
        } else
            share.setType("image/*");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        share.putExtra(android.content.Intent.EXTRA_TEXT, "");
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(share, "Share With"));
        } catch (Exception e) {
            Toast.makeText(getContext(), "No Sharing App Found !", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Creates only the last folder of savedPath, and only when it is missing.
     */
    private void ensureSaveDir() {
        File dir = new File(savedPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }
    /**
     * commit writes synchronously on the calling thread, which here is the UI thread during a
     * save.
     */
    public void putPreference(String preference, String value) {
        editor = getActivity().getSharedPreferences("preferenceName", Context.MODE_PRIVATE).edit();
        editor.putString(preference, value);
        editor.commit();
    }

    /**
     * Reads the prefs field, so it depends on onCreateView having assigned it. A missing key
     * returns "list".
     */
    public String getPreference(String preference) {
        return prefs.getString(preference, "list");
    }

}
