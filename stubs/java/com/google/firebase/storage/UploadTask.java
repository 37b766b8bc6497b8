/**
 * Stand-in for com.google.firebase.storage.UploadTask: writes the bytes into the stored file in a few
 * chunks on the main looper, reporting progress after each chunk, then succeeds; a failure to read
 * or write fails the task.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();

    UploadTask() {
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public boolean isInProgress() {
        return !isComplete();
    }

    void fail(String message, Throwable cause) {
        // Fails with a plain FirebaseException, not the StorageException that the real SDK gives.
        FirebaseException error = new FirebaseException(message);
        error.initCause(cause);
        finish(null, error);
    }

    /** Starts writing data to target, a quarter at a time. */
    void start(File target, byte[] data) {
        // Progress comes in at most four steps, unlike real per-chunk reports; empty data writes
        // once, reporting 0 of 0.
        int chunk = Math.max(1, (data.length + 3) / 4);
        post(() -> step(target, data, 0, chunk));
    }

    private void step(File target, byte[] data, int done, int chunk) {
        int count = Math.min(chunk, data.length - done);
        try (FileOutputStream out = new FileOutputStream(target, done > 0)) {
            out.write(data, done, count);
        } catch (IOException e) {
            fail("Could not store " + target.getName(), e);
            return;
        }
        int now = done + count;
        TaskSnapshot snapshot = new TaskSnapshot(now, data.length, target);
        for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
            listener.onProgress(snapshot);
        }
        if (now < data.length) {
            post(() -> step(target, data, now, chunk));
        } else {
            finish(snapshot, null);
        }
    }

    /** Stand-in for UploadTask.TaskSnapshot: how far an upload has got. */
    public static class TaskSnapshot {
        private final long transferred;
        private final long total;
        private final File stored;

        TaskSnapshot(long transferred, long total, File stored) {
            this.transferred = transferred;
            this.total = total;
            this.stored = stored;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }

        /** The address of the stored copy, here its file in the app's storage folder. */
        public Uri getDownloadUrl() {
            return Uri.fromFile(stored);
        }
    }
}
