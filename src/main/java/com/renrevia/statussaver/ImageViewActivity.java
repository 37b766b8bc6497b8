/*
 * Shows a swipeable pager over media items passed in the launching intent. The menu either copies
 * the current item into a "WhatsApp Statuses" folder on external storage or, in delete mode, asks
 * before deleting it. A second menu action shares the item. onCreate reads the extras "path",
 * "position", "action" and "list", then builds the pager. The menu handlers use
 * viewPager.getCurrentItem() as the index into items, so items and the adapter must stay in the
 * same order. Each copied file is passed to the media scanner.
 */
package com.renrevia.statussaver;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.renrevia.statussaver.upload.MediaItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ImageViewActivity extends AppCompatActivity {
    /**
     * Any value other than "delete" makes the save action copy the file.
     */
    private String action = "save";
    private MenuItem saveMenuItem;
    private String savePath;
    private String sourcePath;
    ViewPager viewPager;
    ArrayList<MediaItem> items;
    MediaPagerAdapter adapter;


    /**
     * Makes sure the target folder exists before it branches on action. An IOException from the
     * copy is only printed, so no "Saved" toast appears.
     */
    private void save(String path, String fileName) {
        ensureSaveDirectory();
        try {
            if (action.equals("delete"))
                confirmDelete(savePath);
            else {
                copyFile(path, savePath, fileName);
                Toast.makeText(ImageViewActivity.this, "Saved", Toast.LENGTH_LONG).show();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file to delete is resolved from the page shown when the dialog opens.
     * ImageViewDeleteClickListener gets that File and acts on it when "Yes" is tapped.
     */
    private void confirmDelete(String destinationPath) {
        final File from = new File(items.get(viewPager.getCurrentItem()).getPath());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are You Sure You Want To Delete This File?");
        builder.setNegativeButton("No", new ImageViewDialogCancelListener(this));
        builder.setPositiveButton("Yes", new ImageViewDeleteClickListener(this, from));
        builder.create();
        builder.show();
    }


    /**
     * The content URI uses the authority packageName + ".fileprovider", so a FileProvider with
     * exactly that authority must be declared. The file is resolved as path/fileName.
     */
    private void shareFile(String path, String fileName) {
        Uri fileUri = FileProvider.getUriForFile(this, this.getApplicationContext()
                .getPackageName() + ".fileprovider", new File(path, fileName));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType((fileName.toLowerCase().endsWith(".mp4") || fileName.toLowerCase().endsWith(".mpg")) ? "video/*" : "image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        try {
            // The read grant lets the chosen app open the content URI. Any exception while
            // starting the chooser shows a toast instead.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share With"));
        } catch (Exception e) {
            Toast.makeText(ImageViewActivity.this, "No Sharing App Found !", Toast.LENGTH_SHORT).show();
        }
    }


    private void scanMedia(String path) {
        // Null MIME types let the scanner infer each file's type.
        MediaScannerConnection.scanFile(ImageViewActivity.this, new String[]{path}, null, new ImageViewScanCompletedListener(ImageViewActivity.this));
    }

    private void ensureSaveDirectory() {
        File saveDir = new File(this.savePath);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
    }

    /**
     * dst is a folder. copyFileToDirectory keeps the source name, so the scanned path is dst + "/"
     * + that name. For example, src "/s/a.jpg" copied into ".../WhatsApp Statuses" scans
     * ".../WhatsApp Statuses/a.jpg".
     */
    public void copyFile(String src, String dst, String filename) throws IOException {
        File source = new File(src);
        File destination = new File(dst);

        if (!destination.getParentFile().exists())
            destination.mkdirs();

        if (!destination.exists()) {
            destination.createNewFile();
        }

        FileUtils.copyFileToDirectory(source, destination);
        this.scanMedia(dst + "/" + source.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // save() and ensureSaveDirectory both need this path, so it is set before any menu action
        // can run.
        savePath = Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Statuses";

        Intent intent = getIntent();
        sourcePath = intent.getStringExtra("path");
        // Position defaults to 1 when the extra is absent.
        final int startPosition = intent.getIntExtra("position", 1);
        try {
            action = intent.getStringExtra("action");
        } catch (Exception e) {
            action = intent.getStringExtra("saved");
        }
        // Without either extra the viewer falls back to saving.
        if (action == null) action = "save";

        viewPager = findViewById(R.id.viewPager);
        viewPager.setPageTransformer(false, new ImageViewPageTransformer(this));

        // The page switch runs 100 ms later on the main thread, after onCreate returns, when the
        // adapter set below is attached.
        new Handler().postDelayed(new ImageViewPageSwitchRunnable(this, startPosition), 100);

        // Unchecked cast: the "list" extra must hold a serializable ArrayList of MediaItem.
        items = (ArrayList<MediaItem>) getIntent().getSerializableExtra("list");

        adapter = new MediaPagerAdapter(this, items, startPosition);
        viewPager.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_view_menu, menu);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // Delete mode reuses the save item and only swaps its icon. save() then routes on action.
        if (action.equals("delete")) {
            saveMenuItem.setIcon(R.drawable.ic_delete_black_24dp);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_save) {
            save(items.get(viewPager.getCurrentItem()).getPath(), items.get(viewPager.getCurrentItem()).getFileName());
        } else if (id == R.id.menu_share) {
            // Sharing resolves the file under the intent's sourcePath, not under the item's own
            // path.
            shareFile(sourcePath, items.get(viewPager.getCurrentItem()).getFileName());

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // For code 1, a grant takes no further step here. A denial or empty result shows a toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                Toast.makeText(ImageViewActivity.this, "Permissin Not Granted", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
