/**
 * Stand-in for com.google.firebase.storage.StorageReference (a server; this is an in-process
 * replacement): a path under the app's files folder, files/storage/&lt;path&gt;.
 */
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        // Joins by plain concatenation, without the slash normalising that the real child does.
        return new StorageReference(path + "/" + childPath);
    }

    public UploadTask putBytes(byte[] bytes) {
        UploadTask task = new UploadTask();
        task.start(target(), bytes);
        return task;
    }

    /** Reads the source through the ContentResolver; an unreadable source fails the task. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        byte[] data;
        // Reads the whole source on the calling thread before the task starts, unlike the real
        // upload.
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
        } catch (IOException | RuntimeException e) {
            task.fail("Could not read " + uri, e);
            return task;
        }
        task.start(target(), data);
        return task;
    }

    /** The file this reference names, its folder made. */
    private File target() {
        File file = new File(ActivityThread.currentApplication().getFilesDir(), "storage/" + path);
        file.getParentFile().mkdirs();
        return file;
    }
}
