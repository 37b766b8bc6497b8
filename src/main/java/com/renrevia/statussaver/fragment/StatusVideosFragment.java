/*
 * Lists video statuses (.mp4, .gif, .3gp, .mpg) from the WhatsApp Business .Statuses folder in a
 * RecyclerView, newest first, and lets the user save, share, open or, in saved mode, delete them.
 * onCreateView loads preferences first, fills the list through loadFiles, asks for write
 * permission and registers VideosPrefsListener and VideosRefreshListener, which reload through
 * loadFiles. Each full loadFiles run refills statusList and binds a new MediaAdapterCopy, whose
 * clicks come back to onItemClick. A save copies the file into the WhatsApp Statuses folder, scans
 * it and writes a saved timestamp, which VideosPrefsListener ignores.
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

public class StatusVideosFragment extends Fragment implements MediaAdapterCopy.MediaCopyClickListener {
   /**
    * Package-private so VideosDeleteListener can remove a deleted entry; loadFiles clears and
    * refills this one list object.
    */
   List<MediaItem> statusList;
   /**
    * Reassigned to a new MediaAdapterCopy at the end of each full folder listing, and null before
    * the first.
    */
   MediaAdapterCopy adapter;
   /**
    * Folder that shareFile and the viewer resolve file names against.
    */
   String statusesPath;
   private RecyclerView recyclerView;
   private ArrayList<MediaItem> uploadList;
   private int timeoutMs = 1000;
   /**
    * Held in a field because SharedPreferences keeps listeners only weakly and onDestroyView must
    * unregister this instance.
    */
   private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
   private SwipeRefreshLayout refreshLayout;
   private SharedPreferences.Editor editor;
   private SharedPreferences preferences;
   /**
    * Folder for saved copies, directly under the external storage root.
    */
   private String savePath;

   // Lists the video files of the folder, newest first; "saved" mode lists them for deletion.
   void loadFiles(String folderPath, String mode) {
      // onCreateView calls loadFiles before refreshLayout is assigned, so it is still null on that
      // first run.
      if (this.refreshLayout != null) {
         this.refreshLayout.setRefreshing(true);
      }

      try{
         // A mode that fails both checks only stops the refresh indicator.
         if (mode == "statuses" || mode == "saved") {
            this.statusList.clear();
            Log.d("Files", "path " + folderPath);
            // listFiles gives no guaranteed order, hence the sort after the loop.
            File[] files = new File(folderPath).listFiles();

            int index = 0;
            // Leaves only through the index check: after the last file it sorts, binds the adapter
            // and breaks.
            while(true) {
               int count = files.length;
               if (index >= count) {
                  // Earliest first, then reversed: times of 300, 900 and 500 ms sort to 300, 500,
                  // 900 and end up as 900, 500, 300.
                  Collections.sort(this.statusList, new VideosDateComparator(this));
                  Collections.reverse(this.statusList);
                  this.recyclerView.setHasFixedSize(true);
                  // view_style falls back to grid here, so with nothing stored the list has two
                  // columns, while the images tab defaults to one; only the stored value list
                  // gives one column.
                  if (this.getStringPreference("view_style").equals("list")) {
                     this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
                  } else {
                     this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
                  }

                  // The adapter shares statusList and reports clicks to this fragment.
                  this.adapter = new MediaAdapterCopy(this.statusList, this, this.getContext());
                  this.recyclerView.setAdapter(this.adapter);
                  this.adapter.notifyDataSetChanged();
                  break;
               }

               Log.d("Files", "FileNames " + files[index].getName());
               // A file whose modification time cannot be read gets 0 and sorts last.
               Date date = new Date(files[index].lastModified());
               if (mode == "statuses") {
                  // Case-sensitive suffix tests: clip.mp4 is listed but CLIP.MP4 is not, and .gif
                  // files count as videos here.
                  if (files[index].getName().endsWith(".mp4")) {
                     String fileName = files[index].getName();
                     this.statusList.add(new MediaItem(fileName, files[index].getPath(), "Save", date));
                  } else if (files[index].getName().endsWith(".gif")) {
                     this.statusList.add(new MediaItem(files[index].getName(), files[index].getPath(), "Save", date));
                  } else if (files[index].getName().endsWith(".3gp")) {
                     this.statusList.add(new MediaItem(files[index].getName(), files[index].getPath(), "Save", date));
                  } else if (files[index].getName().endsWith(".mpg")) {
                     this.statusList.add(new MediaItem(files[index].getName(), files[index].getPath(), "Save", date));
                  }
               } else {
                  // Saved mode lists every entry in the folder, whatever its type, with the Delete
                  // action.
                  String fileName = files[index].getName();
                  this.statusList.add(new MediaItem(fileName, files[index].getPath(), "Delete", date));
               }

               if (this.refreshLayout != null) {
                  this.refreshLayout.setRefreshing(false);
               }

               Log.d("Files", "File Path " + files[index].getPath());
               Log.d("Files", "File Path " + files[index].getParentFile());
               Log.d("Files", "File Path " + files[index].getAbsolutePath());
               Log.d("Files", "date " + date);
               ++index;
            }
         }
      }
      catch (Exception e){
         // a missing or unreadable folder empties the list, and the adapter is told
         if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
         }
      }

      // Reached after success, failure or a skipped mode, so a spinner started above is turned
      // off.
      if (this.refreshLayout != null) {
         this.refreshLayout.setRefreshing(false);
      }

   }

   /**
    * The scanner infers the type when the MIME type array is null; VideosScanListener gets the
    * completion callback.
    */
   private void scanMedia(String path) {
      MediaScannerConnection.scanFile(this.getContext(), new String[]{path}, null, new VideosScanListener(this));
   }

   /**
    * Creates the save folder if needed, then copies. An IOException is printed and a "Save failed"
    * toast is shown.
    */
   private void saveStatus(String sourcePath, String fileName) {
      // Runs first because copyFileTo treats savePath as the destination directory.
      this.ensureSaveDirectory();

      try {
         this.copyFileTo(sourcePath, this.savePath, fileName);
      } catch (IOException e) {
         e.printStackTrace();
         Toast.makeText(this.getContext(), "Save failed", Toast.LENGTH_SHORT).show();
      }

   }



   /**
    * Builds a content URI for the file in statusesPath through the app's FileProvider;
    * getUriForFile throws IllegalArgumentException if no provider path covers it.
    */
   private void shareFile(String folderPath, String fileName) {
      Uri uri = FileProvider.getUriForFile(this.getContext(), this.getContext().getApplicationContext().getPackageName() + ".fileprovider", new File(this.statusesPath, fileName));
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      String type;
      if (!fileName.toLowerCase().endsWith(".mp4") && !fileName.toLowerCase().endsWith(".mpg") && !fileName.toLowerCase().endsWith(".3gp")) {
         type = "image/*";
      } else {
         type = "video/*";
      }

      intent.setType(type);
      intent.putExtra("android.intent.extra.SUBJECT", "");
      intent.putExtra("android.intent.extra.TEXT", "");
      intent.putExtra("android.intent.extra.STREAM", uri);
      // Grants the receiving app read access to the content URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      // A missing handler makes startActivity throw ActivityNotFoundException, shown here as a
      // toast.
      try {
         this.startActivity(Intent.createChooser(intent, "Share With"));
      } catch (Exception e) {
         Toast.makeText(this.getContext(), "No Sharing App Found !", Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * mkdir makes only the last folder and its result is not checked, so a failure surfaces in the
    * copy.
    */
   private void ensureSaveDirectory() {
      File directory = new File(this.savePath);
      if (!directory.exists()) {
         directory.mkdir();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_wa_bvideos, container, false);
      // Same folder that loadFiles reads below.
      this.statusesPath = Environment.getExternalStorageDirectory().toString() + "/" + "WhatsApp Business/Media/.Statuses";
      this.savePath = Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Statuses";
      this.recyclerView = view.findViewById(R.id.bvideo_recycler_view);
      this.statusList = new ArrayList<>();
      this.uploadList = new ArrayList<>();
      // Assigned before the first loadFiles because loadFiles reads view_style through it.
      this.preferences = this.getActivity().getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
      this.loadFiles(Environment.getExternalStorageDirectory().toString() + "/" + "WhatsApp Business/Media/.Statuses", "statuses");
      // Loading has already run; without write permission a code 1 request goes out and
      // onRequestPermissionsResult reloads on a grant.
      if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
         if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
         } else {
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
         }
      }

      // VideosPrefsListener reloads on any key except saved, so a view_style change regroups the
      // list while a save leaves it alone.
      this.preferenceListener = new VideosPrefsListener(this);
      this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
      this.refreshLayout = view.findViewById(R.id.refresh);
      this.refreshLayout.setOnRefreshListener(new VideosRefreshListener(this));
      return view;
   }

   /**
    * Without the unregister, a later preference change would make VideosPrefsListener call
    * loadFiles on this fragment after its view is gone.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Registered again when the view is made again.
      this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
   }

   /**
    * Chooses by the tapped view's id: download saves or deletes by action, share shares, the image
    * view opens ImageViewActivity, and other ids are ignored.
    */
   @Override
   public void onItemClick(int position, View view) {
      int id = view.getId();
      if (id == R.id.btn_download_image) {
         // Lower-casing lets the Delete action from saved mode match; Save items are copied
         // instead.
         if (this.statusList.get(position).getAction().toLowerCase().equals("delete")) {
            File file = new File(this.statusList.get(position).getPath());
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
            builder.setMessage("Are You Sure You Want To Delete This File?");
            builder.setNegativeButton("No", new VideosCancelDeleteListener(this));
            // The dialog keeps this position and removes that index on Yes.
            builder.setPositiveButton("Yes", new VideosDeleteListener(this, file, position));
            builder.create();
            builder.show();
         } else {
            this.saveStatus(this.statusList.get(position).getPath(), this.statusList.get(position).getName());
         }
      } else if (id != R.id.btn_share_image) {
         if (id == R.id.image_view_upload) {
            Intent intent = new Intent(this.getActivity(), ImageViewActivity.class);
            // The cast holds because the list is an ArrayList; the viewer receives the full list
            // and the tapped position.
            intent.putExtra("list", (Serializable)this.statusList);
            intent.putExtra("path", this.statusesPath);
            intent.putExtra("position", position);
            intent.putExtra("action", "save");
            this.startActivity(intent);
         }
      } else {
         this.shareFile(this.statusesPath, this.statusList.get(position).getName());
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Matches the request code used in onCreateView.
      if (requestCode == 1) {
         // An empty result array, as when the request is cancelled, counts as not granted.
         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.loadFiles(Environment.getExternalStorageDirectory().toString() + "/" + "WhatsApp Business/Media/.Statuses", "statuses");
         } else {
            Toast.makeText(this.getContext(), "Permissin Not Granted", Toast.LENGTH_SHORT).show();
         }
      }

   }

   /**
    * commit writes synchronously and then notifies this file's listeners, VideosPrefsListener
    * among them.
    */
   public void savePreference(String key, String value) {
      SharedPreferences prefs = this.getActivity().getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
      this.editor = prefs.edit();
      this.editor.putString(key, value);
      this.editor.commit();
   }

   /**
    * Copies into targetPath keeping the source's name, then scans, shows a toast and records the
    * save time; an IOException from the copy skips those steps and goes to the caller.
    */
   public void copyFileTo(String sourcePath, String targetPath, String fileName) throws IOException {
      File source = new File(sourcePath);
      File target = new File(targetPath);
      if (!target.getParentFile().exists()) {
         target.mkdirs();
      }

      if (!target.exists()) {
         target.createNewFile();
      }

      // Places the copy at targetPath/<source name>, the path scanned next, overwriting any file
      // of that name.
      FileUtils.copyFileToDirectory(source, target);
      this.scanMedia(targetPath + "/" + source.getName());
      Toast.makeText(this.getContext(), "Saved", Toast.LENGTH_LONG).show();
      // The timestamp gives the saved key a new value each time, yet VideosPrefsListener skips
      // this key, so a save does not reload the list.
      this.savePreference("saved", String.valueOf(System.currentTimeMillis()));
   }

   /**
    * Falls back to grid, so loadFiles uses two columns until view_style is stored.
    */
   public String getStringPreference(String key) {
      return this.preferences.getString(key, "grid");
   }
}
