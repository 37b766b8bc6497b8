/** Stand-in for com.google.firebase.storage.OnProgressListener (obfuscated name f). */
package com.google.firebase.storage;

public interface f<T> {
    /** onProgress: called on the main looper while an upload runs. */
    void a(T snapshot);
}
