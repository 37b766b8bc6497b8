/**
 * Stand-in for com.google.firebase.storage.UploadTask: writes the bytes into the stored file in a few
 * chunks on the main looper, reporting progress after each chunk, then succeeds; a failure to read
 * or write fails the task.
 */
package com.google.firebase.storage;

import c.a.b.a.j.g;
import c.a.b.a.j.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadTask extends k<J.a_2> {
    private final List<f<? super J.a_2>> progressListeners = new CopyOnWriteArrayList<>();

    UploadTask() {
    }

    /** addOnFailureListener. */
    public UploadTask a_9(c.a.b.a.j.f listener) {
        a(listener);
        return this;
    }

    /** addOnSuccessListener. */
    public UploadTask a_10(g<? super J.a_2> listener) {
        a(listener);
        return this;
    }

    /** addOnProgressListener. */
    public UploadTask a(f<? super J.a_2> listener) {
        progressListeners.add(listener);
        return this;
    }

    /** isInProgress. */
    public boolean j() {
        return !isComplete();
    }

    void fail(String message, Throwable cause) {
        c.a.c.f error = new c.a.c.f(message);
        error.initCause(cause);
        finish(null, error);
    }

    /** Starts writing data to target, a quarter at a time. */
    void start(File target, byte[] data) {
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
        J.a_2 snapshot = new J.a_2(now, data.length, target);
        for (f<? super J.a_2> listener : progressListeners) {
            listener.a(snapshot);
        }
        if (now < data.length) {
            post(() -> step(target, data, now, chunk));
        } else {
            finish(snapshot, null);
        }
    }
}
