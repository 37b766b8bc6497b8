/*
 * Lists the files in the saved folder on external storage, each tagged "Delete", and lets the user
 * delete one, share it or open it in ImageViewActivity. onCreateView sets the paths, loads the
 * folder once, asks for write permission, and wires a preference listener and a swipe-to-refresh
 * listener; both are separate classes that hold this fragment. loadFiles rebuilds items and binds
 * a fresh MediaAdapter on every call. onItemClick reaches items by position, so a position only
 * holds for the list the latest load built. The grid's column count comes from "view_style" in the
 * private "preferenceName" store.
 */
package com.renrevia.statussaver.fragment;

import android.Manifest;
import android.app.AlertDialog;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrevia.statussaver.ImageViewActivity;
import com.renrevia.statussaver.R;
import com.renrevia.statussaver.adapter.MediaAdapter;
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

public class SavedFragment2 extends Fragment implements MediaCopyClickListener, MediaAdapter.MediaClickListener {
    private int limit = 1000;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Destination folder for saveFile. It is built the same way as mediaPath, so both name the
     * same folder.
     */
    private String savedPath;
    /**
     * Folder used for sharing and handed to ImageViewActivity. shareFile resolves item names
     * against it, not against each item's own path.
     */
    String mediaPath;
    /**
     * The list the adapter shows. loadFiles clears and refills this same object, and onItemClick
     * indexes it by adapter position.
     */
    List<MediaItem> items;
    MediaAdapter adapter;
    private ArrayList<MediaItem> itemCache;
    private RecyclerView recyclerView;
    /**
     * The "preferenceName" store. The change listener is registered on it in onCreateView, and
     * getPreference assigns it again on each call.
     */
    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;


    /**
     * The steps run in this order: load the folder, request permission, register the listener,
     * then look up the refresh layout. The first loadFiles therefore runs while refreshLayout is
     * still null, and its spinner calls are skipped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_b, container, false);
        mediaPath = Environment.getExternalStorageDirectory().toString()+"/WhatsApp Statuses";
        savedPath = Environment.getExternalStorageDirectory()+ File.separator+"WhatsApp Statuses";
        recyclerView = view.findViewById(R.id.bsaved_recycler_view);
        items = new ArrayList<MediaItem>();
        itemCache = new ArrayList<MediaItem>();
        // Set here so the listener registration further down has a store to register on.
        prefs = getActivity().getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
        loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses", "saved");

        // A missing write permission is requested with code 1; both branches send the same
        // request. onRequestPermissionsResult reloads the folder when the permission is granted.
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

        // The listener is kept in a field so onDestroyView can unregister this same instance.
        prefListener = new SavedPrefsListener(this);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);

        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SavedPageRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again when the view is made again.
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
    }

    /**
     * Rebuilds items from the folder on each call. mode is compared by reference, so callers must
     * pass the literals "statuses" or "saved"; any other mode changes nothing.
     */
    void loadFiles(String folderPath, String mode) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        try {
            // Any exception from here on ends the load, skipping the sort and the new adapter.
            if (mode == "statuses" || mode == "saved") {
                items.clear();

                String path = folderPath;
                Log.d("Files", "path " + path);
                File directory = new File(path);
                File[] files = directory.listFiles();
                // If the folder is missing, listFiles gives null and the catch below ends the load
                // after items was cleared, telling the adapter.
                for (int i = 0; i < files.length; i++) {
                    Log.d("Files", "FileNames " + files[i].getName());
                    Date modified = new Date(files[i].lastModified());
                    if (mode == "statuses") {
                        items.add(new MediaItem(files[i].getName(), files[i].getPath(), "Save", modified));
                    } else {
                        items.add(new MediaItem(files[i].getName(), files[i].getPath(), "Delete", modified));
                    }
                    // The spinner is stopped after every file, and again once the whole load has
                    // finished.
                    if (this.refreshLayout != null) {
                        this.refreshLayout.setRefreshing(false);
                    }
                    Log.d("Files", "File Path " + files[i].getPath());
                    Log.d("Files", "File Path " + files[i].getParentFile());
                    Log.d("Files", "File Path " + files[i].getAbsolutePath());
                    Log.d("Files", "date " + modified);
                }
                // newest first
                Collections.sort(items, new SavedSortComparator(this));
                Collections.reverse(items);
                recyclerView.setHasFixedSize(true);
                // getPreference falls back to "list", so with no stored style the grid has one
                // column. Any stored value other than "list" gives two columns.
                String viewStyle = getPreference("view_style");
                if (viewStyle.equals("list")) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                // A new adapter is built on each successful load instead of reusing the old one.
                // After that, adapter is the one bound to recyclerView.
                adapter = new MediaAdapter(items, this, getContext());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // adapter is still null if the first load fails, so the notify is skipped in that
            // case.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * The clicked view's id picks the action. A view with any other id does nothing, and pos is
     * only meaningful against the items from the latest load.
     */
    @Override
    public void onItemClick(final int pos, View v) {
        switch (v.getId()) {
            case R.id.btn_download_image:
                // Items loaded in "saved" mode carry "Delete", so this branch asks for
                // confirmation first. The Yes button's SavedDeleteListener is given the file and
                // pos.
                if ((items.get(pos).getAction().toLowerCase().equals("delete"))) {
                    File del = new File(items.get(pos).getPath());
                    final AlertDialog.Builder builder = new AlertDialog.Builder((getContext()));
                    builder.setMessage("Are You Sure You Want To Delete This File?");
                    builder.setNegativeButton("No", new SavedCancelListener(this));
                    builder.setPositiveButton("Yes", new SavedDeleteListener(this, del, pos));
                    builder.create();
                    builder.show();

                } else {
                    // Runs only when the action is not "delete" in any letter case, for example
                    // "Save".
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
                // whole list, pos as the start position and "delete" as the action.
                i.putExtra("list", (Serializable) items);
                i.putExtra("path", mediaPath);
                i.putExtra("position", pos);
                i.putExtra("action", "delete");
                startActivity(i);
        }
    }


    /**
     * Makes sure savedPath exists, then copies the file into it. Any IOException from the copy is
     * printed and shown as a "Save failed" toast.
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
        // Code 1 matches the request made in onCreateView, and a grant reloads the saved folder.
        if (requestCode == 1) {
// If request is cancelled, the result arrays are empty.

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses", "saved");
            } else {
                Toast.makeText(getContext(), "Permissin Not Granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * outputPath names a folder. mkdirs runs only when its parent is missing, and createNewFile
     * only when the path still does not exist. The input is copied in under its own name, and the
     * scanned path is outputPath + "/" + that name; for example, input ".../a.jpg" gives
     * "<outputPath>/a.jpg".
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
        scanMedia(outputPath + "/" + inputFile.getName());
    }

    /**
     * Asks the system media scanner to index the one path. Passing no MIME type makes the scanner
     * infer it from the file extension, and SavedMediaScanListener gets the completion callback.
     */
    private void scanMedia(String path) {
        MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, new SavedMediaScanListener(this));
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

        try {
            // If no chooser or target can start, the exception becomes a toast instead of a crash.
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
     * Looks up the store through getActivity on every call, so the fragment must be attached. A
     * missing key returns "list", which loadFiles turns into one column.
     */
    public String getPreference(String preference) {
        prefs = getActivity().getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
        return prefs.getString(preference, "list");
    }
}
