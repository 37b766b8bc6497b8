/**
 * Stand-in for com.google.android.gms.tasks.Task (obfuscated name c.a.b.a.j.k): holds a result or an
 * exception once finished. Every listener runs on the main looper, also when it is added after the
 * task has finished.
 */
package c.a.b.a.j;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class k<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    protected k() {
    }

    /** A task that has already succeeded with the given result (Tasks.forResult). */
    public static <T> k<T> forResult(T result) {
        k<T> task = new k<>();
        task.finish(result, null);
        return task;
    }

    /** A task that has already failed with the given exception (Tasks.forException). */
    public static <T> k<T> forException(Exception exception) {
        k<T> task = new k<>();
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

    /** True until the task has finished. */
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

    /** isSuccessful. */
    public synchronized boolean e() {
        return complete && error == null;
    }

    /** getException: null while running or after success. */
    public synchronized Exception a() {
        return error;
    }

    /** addOnCompleteListener(Activity, listener). */
    public k<T> a(Activity activity, e<T> listener) {
        return a(listener);
    }

    /** addOnCompleteListener. */
    public k<T> a(e<T> listener) {
        whenDone(() -> listener.a(this));
        return this;
    }

    /** addOnFailureListener. */
    public k<T> a(f listener) {
        whenDone(() -> {
            if (error != null) {
                listener.a(error);
            }
        });
        return this;
    }

    /** addOnSuccessListener. */
    public k<T> a(g<? super T> listener) {
        whenDone(() -> {
            if (error == null) {
                listener.a(result);
            }
        });
        return this;
    }
}
