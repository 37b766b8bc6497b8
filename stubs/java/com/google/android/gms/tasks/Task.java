/**
 * Stand-in for com.google.android.gms.tasks.Task: holds a result or an exception once finished.
 * Every listener runs on the main looper, also when it is added after the task has finished.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    protected Task() {
    }

    /** A task that has already succeeded with the given result (Tasks.forResult). */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.finish(result, null);
        return task;
    }

    /** A task that has already failed with the given exception (Tasks.forException). */
    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.finish(null, exception);
        return task;
    }

    /** Finishes the task once and hands the outcome to every listener added so far. */
    protected final void finish(T value, Exception exception) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            error = exception;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : ready) {
            post(r);
        }
    }

    /** Runs r on the main looper. */
    protected static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** True once the task has finished. */
    protected final synchronized boolean isComplete() {
        return complete;
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        post(r);
    }

    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    /** Null while running or after success. */
    public synchronized Exception getException() {
        return error;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored: unlike the real Task, the listener is not removed when the
        // activity stops, so it can still run after that.
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenDone(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenDone(() -> {
            if (error != null) {
                listener.onFailure(error);
            }
        });
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        whenDone(() -> {
            if (error == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
