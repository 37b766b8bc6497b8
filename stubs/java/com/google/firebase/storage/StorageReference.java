/**
 * Stand-in for com.google.firebase.storage.StorageReference (a server; this is an in-process
 * replacement): a path under the app's files folder, files/storage/&lt;path&gt;.
 */
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.app.Application;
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
        return new StorageReference(path + "/" + childPath);
    }

    public UploadTask putBytes(byte[] bytes) {
        UploadTask task = new UploadTask();
        File target = target(task);
        if (target != null) {
            task.start(target, bytes.clone());
        }
        return task;
    }

    /** Reads the source through the ContentResolver; an unreadable source fails the task. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        File target = target(task);
        if (target == null) {
            return task;
        }
        byte[] data;
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No content");
            }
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
        task.start(target, data);
        return task;
    }

    /** The file this reference names, its folder made; null (the task failed) when that cannot be. */
    private File target(UploadTask task) {
        Application app = ActivityThread.currentApplication();
        File file = app == null ? null : new File(app.getFilesDir(), "storage");
        for (String part : path.split("/")) {
            if (part.equals("..")) {
                file = null;
            } else if (!part.isEmpty() && file != null) {
                file = new File(file, part);
            }
        }
        if (file == null || file.getParentFile() == null
                || (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs())) {
            task.fail("Invalid storage path: " + path, null);
            return null;
        }
        return file;
    }
}
