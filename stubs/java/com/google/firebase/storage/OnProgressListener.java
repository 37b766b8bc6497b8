/** Stand-in for com.google.firebase.storage.OnProgressListener: told how far an upload has got. */
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    /** Called on the main looper while an upload runs. */
    void onProgress(T snapshot);
}
