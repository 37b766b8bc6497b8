/*
 * Lists the files in the saved-statuses folder on external storage, newest first, in a one- or
 * two-column grid, and lets the user open, delete or share each one. loadFiles rebuilds fileList
 * and a new MediaAdapter on each call. It runs when the view is first created, on
 * swipe-to-refresh, when storage permission is granted, and on any change to the "preferenceName"
 * store through the registered listener. onItemClick receives a position into fileList. A
 * confirmed delete is carried out by SavedFragmentDeleteListener, which edits that same fileList
 * and adapter directly.
 */
package com.renrevia.statussaver.fragment;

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

public class SavedFragment extends Fragment implements MediaAdapterCopy.MediaCopyClickListener, MediaAdapter.MediaClickListener {
    /**
     * Package-visible. SavedFragmentDeleteListener removes entries from it directly. Only
     * loadFiles fills it, and it clears the list first.
     */
    List<MediaItem> fileList;
    private RecyclerView recyclerView;
    private ArrayList<MediaItem> items;
    /**
     * savedPath and savedPathAlt name the same folder, one built with "/" and one with
     * File.separator. shareFile reads savedPath, while saveFile and ensureSaveDir read
     * savedPathAlt. Both are set in onCreateView.
     */
    String savedPath;
    private String savedPathAlt;
    private int maxItems = 1000;
    /**
     * Replaced on every reload. The delete listener calls notifyItemRemoved on whichever adapter
     * is current when "Yes" is pressed.
     */
    MediaAdapter adapter;
    /**
     * Null until onCreateView assigns it, which happens after the first loadFiles. That is why
     * loadFiles checks it before each use.
     */
    private SwipeRefreshLayout refreshLayout;
    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;



    public SavedFragment(){
    }

    /**
     * Rebuilds fileList from the files directly inside path. Only the types "statuses" and "saved"
     * do any work; any other type just toggles the spinner. "statuses" gives each item the action
     * "Save", and "saved" gives "Delete". The spinner is switched off at the end whether or not
     * the load threw.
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
                    // The file's modification time is what the sort below orders on.
                    Date lastModified = new Date(files[i].lastModified());



                    if (type == "statuses"){
                        fileList.add(new MediaItem(files[i].getName(), files[i].getPath(), "Save", lastModified));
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

                // The comparator sorts ascending by date, and reverse turns that into newest
                // first. For example, modification times 100, 300, 200 sort to 100, 200, 300 and
                // end as 300, 200, 100.
                Collections.sort(fileList, new SavedFragmentSortComparator(this));
                Collections.reverse(fileList);
                recyclerView.setHasFixedSize(true);

                // getPref returns "list" when view_style is unset, so the default is one column.
                // Any other stored value gives two columns.
                if (getPref("view_style").equals("list")) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                // A new adapter is built on each load over the same fileList object. The field
                // keeps the latest one for the delete listener.
                adapter = new MediaAdapter(fileList, this, getContext());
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
     * Asks the platform media scanner to index this one path. SavedMediaScanListener receives the
     * completion callback.
     */
    private void scanMedia(String path) {
        MediaScannerConnection.scanFile(this.getContext(),
                new String[] {path},
                null, new SavedMediaScanListener(this));
    }

    /**
     * Ensures savedPathAlt exists, then copies into it. An IOException is printed and the user is
     * told "Save failed".
     */
    private void saveFile(String path, String imageName){
        ensureSaveDir();
        try {

            copyToDir(path, savedPathAlt, imageName);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Save failed", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareFile(String path, String imageName) {
        // The content URI comes from the app's FileProvider, whose authority is the package name
        // plus ".fileprovider". It points at imageName inside savedPath.
        Uri fileSource = FileProvider.getUriForFile(this.getContext(), this.getContext().getApplicationContext().getPackageName() + ".fileprovider", new File(savedPath, imageName));

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        share.setType(imageName.toLowerCase().endsWith(".mp4") || imageName.toLowerCase().endsWith(".mpg") || imageName.toLowerCase().endsWith(".3gp") ? "video/*" : "image/*");
        share.putExtra(Intent.EXTRA_SUBJECT,
                "");
        share.putExtra(Intent.EXTRA_TEXT,
                "");
        share.putExtra(Intent.EXTRA_STREAM, fileSource);
        // Lets the app picked in the chooser read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity throws when nothing can handle the intent. That case is shown as a toast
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

    /**
     * mkdir creates only the last folder level, and its boolean result is ignored.
     */
    private void ensureSaveDir() {
        File saveDir = new File(this.savedPathAlt);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The paths, recyclerView and fileList must exist before the first
        // loadFiles, which clears fileList and sets the adapter. refreshLayout is looked up only
        // afterwards, so the first load runs without a spinner.
        View rootView = inflater.inflate(R.layout.fragment_wa_saved, container, false);

        savedPath =  Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses";
        savedPathAlt =  Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Statuses";

        recyclerView = rootView.findViewById(R.id.saved_recycler_view);
        fileList = new ArrayList<>();
        items = new ArrayList<>();


        // Kept in a field so that onDestroyView can unregister the same listener from this store.
        prefs = getActivity().getSharedPreferences(
                "preferenceName", Context.MODE_PRIVATE);

        // Load saved status Files
        loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses", "saved");

        // Requests write access when it is not granted. Both branches send the same request with
        // code 1, which onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this.getActivity(), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
            } else {
                ActivityCompat.requestPermissions(this.getActivity(), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
            }
        }

        /* Load files if new statuses are saved */
        prefsListener = new SavedFragmentPrefsListener(this);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);

        refreshLayout = rootView.findViewById(R.id.refresh);
        // A swipe reloads the saved folder through loadFiles in "saved" mode.
        refreshLayout.setOnRefreshListener(new SavedFragmentRefreshListener(this));


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again when the view is made again.
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
    }

    /**
     * position indexes fileList in its newest-first order.
     */
    @Override
    public void onItemClick(int position, View v) {

        switch (v.getId()) {
            case R.id.image_view_upload:
                // ImageViewActivity receives the whole list, the folder, the tapped index and the
                // action "delete". The list is passed as Serializable, so its items must be
                // serializable as well.
                Intent viewImage = new Intent(this.getActivity(), ImageViewActivity.class);
                viewImage.putExtra("list", (Serializable) fileList);
                viewImage.putExtra("path", savedPath);
                viewImage.putExtra("position", position);
                viewImage.putExtra("action", "delete");
                this.startActivity(viewImage);
                break;

            case R.id.btn_download_image:
                // Items from a "saved" load carry "Delete", so this branch shows the confirm
                // dialog. The comparison ignores case. Any other action saves a copy instead.
                if (fileList.get(position).getAction().toLowerCase().equals("delete")) {
                    File file = new File(fileList.get(position).getPath());
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder
                            .setMessage("Are You Sure You Want To Delete This File?");
                    builder.setNegativeButton("No", new SavedFragmentCancelListener(this));
                    // The listener captures the File and this position at the moment the dialog is
                    // built.
                    builder.setPositiveButton("Yes", new SavedFragmentDeleteListener(this, file, position));

                    builder.create();
                    builder.show();

                } else {
                    saveFile(fileList.get(position).getPath(),fileList.get(position).getName());
                }
                break;
            case R.id.btn_share_image:
                // Shares by name from savedPath, the folder this fragment lists.
                shareFile(savedPath,fileList.get(position).getName());
                break;
        }

    }

    /**
     * Only request code 1 is handled. An empty result array is treated as denied; a grant reloads
     * the saved folder.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                loadFiles(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Statuses", "saved");
            } else {
                Toast.makeText(getContext(), "Permissin Not Granted",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The copy keeps the source file's own name. For example, copying "/a/b/x.jpg" into
     * "/sd/Saved" produces "/sd/Saved/x.jpg".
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

        // FileUtils.copyFileToDirectory throws IOException if the copy fails; saveFile turns that
        // into a "Save failed" toast.
        FileUtils.copyFileToDirectory(inFile, outFile);

        // The scanned path is targetDir plus the source file name.
        scanMedia(targetDir + "/" + inFile.getName());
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
