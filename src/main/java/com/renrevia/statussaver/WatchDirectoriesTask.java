/*
 * Starts one of the service's DirectoryObserver instances for each of its primary and secondary
 * directories, skipping either one the service returns as null. Each observer is an inner instance
 * tied to the service. The absolute paths being watched are kept in this task's fields.
 */
package com.renrevia.statussaver;

import java.io.File;

class WatchDirectoriesTask implements Runnable {
    private String secondaryPath;
    private String primaryPath;
    final FileSystemObserverService service;

    WatchDirectoriesTask(FileSystemObserverService fileSystemObserverService) {
        this.service = fileSystemObserverService;
    }

    @Override
    public void run() {
        File primaryDir = this.service.getPrimaryDirectory();
        if (primaryDir != null) {
            this.primaryPath = primaryDir.getAbsolutePath();
            this.service.new DirectoryObserver(this.primaryPath).startWatching();
        }
        File secondaryDir = this.service.getSecondaryDirectory();
        if (secondaryDir != null) {
            this.secondaryPath = secondaryDir.getAbsolutePath();
            this.service.new DirectoryObserver(this.secondaryPath).startWatching();
        }
    }
}
