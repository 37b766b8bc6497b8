/*
 * Lists the image files in the hidden .Statuses folder on external storage, newest first, and lets
 * the user view, save a copy of, or share each one. loadFiles rebuilds fileList and a new
 * MediaAdapterCopy on first view creation, on swipe-to-refresh, on a granted storage permission
 * and on each change to the "preferenceName" store. A save goes from saveFile to copyToDir, which
 * copies into the saved-statuses folder, starts a media scan and writes a fresh timestamp under
 * "saved". That write notifies every listener registered on the store, including a SavedFragment
 * whose view exists.
 */
package com.renrevia.statussaver.fragment;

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
import com.renrevia.statussaver.upload.MediaItem;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class StatusesFragment extends Fragment implements MediaAdapterCopy.MediaCopyClickListener {
    /**
     * Package-visible. StatusesConfirmDeleteListener removes entries from it and then notifies the
     * adapter field below.
     */
    List<MediaItem> fileList;
    private RecyclerView recyclerView;
    private ArrayList<MediaItem> items;
    /**
     * The folder that saved copies go into. statusesPath, set alongside it, is the folder that is
     * listed and shared from.
     */
    private String savedPath;
    private int maxItems = 1000;
    /**
     * Replaced on every reload. The delete listener reads whichever adapter is current when "Yes"
     * is pressed.
     */
    MediaAdapterCopy adapter;
    /**
     * Null until onCreateView assigns it, which happens after the first loadFiles. That is why
     * loadFiles checks it before each use.
     */
    private SwipeRefreshLayout refreshLayout;

    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    private SharedPreferences.Editor prefsEditor;

    String statusesPath;

    public StatusesFragment(){
    }

    /**
     * Rebuilds fileList from the files directly inside path. With "statuses", only image names are
     * listed, each with the action "Save". With "saved", every file is listed with "Delete". Other
     * types leave the list untouched, and the spinner is switched off at the end either way.
     */
    void loadFiles(String path, String type){

        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
        }

        try {
            if (type == "statuses" || type == "saved"){
                // Clear list, so when pulling down again it doesn't duplicate the items
                fileList.clear();

                Log.d("Files", "path " + path);
                File directory = new File(path);
                File[] files = directory.listFiles();
                for (int i = 0; i < files.length; i++)
                {
                    Log.d("Files", "FileNames " + files[i].getName() );
                    Date lastModified = new Date(files[i].lastModified());



                    if (type == "statuses"){
                        // The suffix checks are case-sensitive. "a.jpg" and "b.png" are listed,
                        // but "A.JPG", "clip.mp4" and any name without an image suffix are not.
                        if (files[i].getName().endsWith(".mp4")) {
                            // videos are not listed here
                        } else {
                            if (files[i].getName().endsWith(".jpg") || files[i].getName().endsWith(".jpeg") || files[i].getName().endsWith(".png")){
                                fileList.add(new MediaItem(files[i].getName(), files[i].getPath(), "Save", lastModified));
                            }
                        }
                    } else {
                        fileList.add(new MediaItem(files[i].getName(),files[i].getPath(), "Delete", lastModified));
                    }

                    if (this.refreshLayout != null) {
                        this.refreshLayout.setRefreshing(false);
                    }


                    Log.d("Files", "File Path " + files[i].getPath());
                    Log.d("Files", "File Path " + files[i].getParentFile());
                    Log.d("Files", "File Path " + files[i].getAbsolutePath());
                    Log.d("Files", "date " + lastModified);
                }

                // Ascending date sort followed by reverse gives newest first. For example, times
                // 100, 300, 200 end up as 300, 200, 100.
                Collections.sort(fileList, new StatusesSortComparator(this));
                Collections.reverse(fileList);
                recyclerView.setHasFixedSize(true);

                // getPref returns "list" when view_style is unset, which gives one column. Any
                // other stored value gives two.
                if (getPref("view_style").equals("list")) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }

                // A new adapter is built on each load over the same fileList object.
                adapter = new MediaAdapterCopy(fileList, this, getContext());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // e.g. a missing folder: the list was cleared, so the rows follow it
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Asks the platform media scanner to index this one path. StatusesMediaScanListener receives
     * the completion callback.
     */
    private void scanMedia(String path) {
        MediaScannerConnection.scanFile(this.getContext(),
                new String[] {path},
                null, new StatusesMediaScanListener(this));
    }

    /**
     * Ensures the save folder exists, then copies into it. An IOException is printed and the user
     * is told "Save failed".
     */
    private void saveFile(String path, String imageName){
        ensureSaveDir();
        try {

            copyToDir(path, savedPath, imageName);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Save failed", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareFile(String path, String imageName) {
        // The content URI comes from the app's FileProvider, with authority package name plus
        // ".fileprovider". It points at imageName inside statusesPath.
        Uri fileSource = FileProvider.getUriForFile(this.getContext(), this.getContext().getApplicationContext().getPackageName() + ".fileprovider", new File(statusesPath, imageName));

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        share.setType(imageName.toLowerCase().endsWith(".mp4") || imageName.toLowerCase().endsWith(".mpg") ? "video/*" : "image/*");
        share.putExtra(Intent.EXTRA_SUBJECT,
                "");
        share.putExtra(Intent.EXTRA_TEXT,
                "");
        share.putExtra(Intent.EXTRA_STREAM, fileSource);
        // Lets the app picked in the chooser read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity throws when nothing handles the intent. That case is shown as a toast
        // instead of crashing.
        try {
            this.startActivity(Intent.createChooser(share,
                    "Share With"));
        } catch (Exception e) {
            Toast.makeText(this.getContext(),
                    "No Sharing App Found !", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void ensureSaveDir() {
        // mkdir creates only the last folder level, and its boolean result is ignored.
        File saveDir = new File(this.savedPath);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wa_images, container, false);

        // statusesPath is the source folder that is listed. savedPath is where copies go, and it
        // is the same folder SavedFragment lists.
        statusesPath = android.os.Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
        savedPath = android.os.Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Statuses";

        recyclerView = rootView.findViewById(R.id.images_recycler_view);
        fileList = new ArrayList<>();
        items = new ArrayList<>();

        // Runs before prefs and refreshLayout are set. It still works because getPref opens the
        // store itself and every spinner call checks for null.
        loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses","statuses");

        // Requests write access when it is not granted. Both branches send the same request with
        // code 1, which onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this.getActivity(), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
            } else {
                ActivityCompat.requestPermissions(this.getActivity(), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
            }
        }


        prefsListener = new StatusPrefsListener(this);
        // Kept in a field so that onDestroyView can unregister the same listener. This is the
        // store that savePref writes to.
        prefs = getActivity().getSharedPreferences(
                "preferenceName", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);

        refreshLayout = rootView.findViewById(R.id.refresh);
        // A swipe reloads the statuses folder in "statuses" mode.
        refreshLayout.setOnRefreshListener(new StatusesRefreshListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again when the view is made again.
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
    }

    /**
     * position indexes fileList in its current newest-first order.
     */
    @Override
    public void onItemClick(int position, View v) {

        switch (v.getId()) {
            case R.id.image_view_upload:
                // ImageViewActivity receives the whole list, the source folder, the tapped index
                // and the action "save". The list goes as Serializable, so its items must be
                // serializable too.
                Intent viewImage = new Intent(this.getActivity(), ImageViewActivity.class);
                viewImage.putExtra("list", (Serializable) fileList);
                viewImage.putExtra("path", statusesPath);
                viewImage.putExtra("position", position);
                viewImage.putExtra("action", "save");
                this.startActivity(viewImage);
                break;

            case R.id.btn_download_image:
                // Items from a "statuses" load carry "Save", so this normally takes the else
                // branch and saves a copy. "Delete" items, matched without regard to case, get a
                // confirm dialog first.
                if (fileList.get(position).getAction().toLowerCase().equals("delete")) {
                    File file = new File(fileList.get(position).getPath());
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
                    builder
                            .setMessage("Are You Sure You Want To Delete This File?");
                    builder.setNegativeButton("No", new StatusesCancelDeleteListener(this));
                    // The listener captures the File and this position at the moment the dialog is
                    // built.
                    builder.setPositiveButton("Yes", new StatusesConfirmDeleteListener(this, file, position));
                    builder.create();
                    builder.show();
                } else {
                    saveFile(fileList.get(position).getPath(),fileList.get(position).getName());
                }
                break;
            case R.id.btn_share_image:
                // Shares by name from statusesPath, the folder this fragment lists.
                shareFile(statusesPath,fileList.get(position).getName());
                break;
        }

    }

    /**
     * Only request code 1 is handled. An empty result array counts as denied; a grant reloads the
     * statuses.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses", "statuses");
            } else {
                Toast.makeText(getContext(), "Permissin Not Granted",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes one string to the "preferenceName" store. commit writes synchronously and its boolean
     * result is ignored. Each change notifies the listeners registered on the store.
     */
    public void savePref(String key, String value) {
        prefsEditor = getActivity().getSharedPreferences(
                "preferenceName", Context.MODE_PRIVATE).edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    /**
     * Copies sourcePath to targetDir, then scans targetDir plus the source name. It then shows
     * "Saved" and records the time of the save under "saved".
     */
    public void copyToDir(String sourcePath, String targetDir, String fileName) throws IOException
    {
        File inFile = new File(sourcePath);
        File outFile = new File(targetDir);
        // When targetDir's parent is missing, mkdirs creates targetDir together with all of its
        // parents.
        if (!outFile.getParentFile().exists())
        {
            outFile.mkdirs();
        }
        if (!outFile.exists())
        {
            outFile.createNewFile();
        }

        // The copy keeps the source file's own name. For example, "/a/.Statuses/x.jpg" copied into
        // "/sd/Saved" becomes "/sd/Saved/x.jpg". An IOException skips the scan, toast and pref
        // write below.
        FileUtils.copyFileToDirectory(inFile, outFile);

        scanMedia(targetDir + "/" + inFile.getName());
        Toast.makeText(getContext(), "Saved", Toast.LENGTH_LONG).show();
        // StatusPrefsListener reloads on this key too. SavedFragmentPrefsListener reloads the saved
        // folder whenever the store reports a change, so the value differs on every save.
        savePref("saved", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Reopens the "preferenceName" store and returns the string stored at key, or "list" when the
     * key is absent.
     */
    public String getPref(String key) {
        prefs = getActivity().getSharedPreferences(
                "preferenceName", Context.MODE_PRIVATE);
        return prefs.getString(key, "list");
    }


}
