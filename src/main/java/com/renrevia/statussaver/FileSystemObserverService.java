/*
 * Keeps file observers on the WhatsApp and WhatsApp Business statuses folders for as long as the
 * service instance lives. onStartCommand runs WatchDirectoriesTask once per instance. Each
 * DirectoryObserver built there registers itself in the shared observers list, and onDestroy stops
 * and drops them all. File events only produce log lines.
 */
package com.renrevia.statussaver;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Started service (StartupReceiver starts it) that watches the two statuses folders through
 * WatchDirectoriesTask and logs each file that appears in them. It holds its observers, since a
 * FileObserver stops reporting once it is garbage-collected.
 */
public class FileSystemObserverService extends Service {
    static final String TAG = "FileSystemObserver";

    /**
     * Filled only by DirectoryObserver's constructor and emptied in onDestroy. Holding the
     * references here is what keeps the observers alive.
     */
    final List<DirectoryObserver> observers = new ArrayList<>();
    /**
     * Per-instance guard. A service the system recreates after START_STICKY starts with this false
     * and sets up its observers again.
     */
    private boolean watching;

    /**
     * The WhatsApp statuses folder, or null when it does not exist.
     */
    File getPrimaryDirectory() {
        return existingDirectory(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");
    }

    /**
     * The WhatsApp Business statuses folder, or null when it does not exist.
     */
    File getSecondaryDirectory() {
        return existingDirectory(Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses");
    }

    private static File existingDirectory(String path) {
        File dir = new File(path);
        // A missing path and a path naming a plain file both give null, so callers must check
        // before watching.
        return dir.isDirectory() ? dir : null;
    }

    /**
     * The observers are started once, on the main thread; later start requests keep them.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!watching) {
            watching = true;
            // Posting defers the setup until after onStartCommand has returned, still on the main
            // thread, where onDestroy also reads the list.
            new Handler(Looper.getMainLooper()).post(new WatchDirectoriesTask(this));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        for (DirectoryObserver observer : observers) {
            observer.stopWatching();
        }
        observers.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Watches one folder for files that are created or moved into it, and logs each one.
     */
    class DirectoryObserver extends FileObserver {
        final String directory;

        DirectoryObserver(String path) {
            // Only creations and moves into the folder are reported. Edits and deletions raise no
            // event.
            super(path, FileObserver.CREATE | FileObserver.MOVED_TO);
            this.directory = path;
            observers.add(this);
        }

        @Override
        public void onEvent(int event, String path) {
            // path is relative to the watched folder and can be null, so it is joined to directory
            // only when present.
            if (path != null) {
                Log.i(TAG, "New file: " + new File(directory, path).getAbsolutePath());
            }
        }
    }
}
