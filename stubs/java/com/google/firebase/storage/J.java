/** Stand-in for com.google.firebase.storage.UploadTask under its obfuscated name J: only its TaskSnapshot is used. */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class J {
    private J() {
    }

    /** UploadTask.TaskSnapshot, obfuscated: how far an upload has got. */
    public static class a_2 {
        private final long transferred;
        private final long total;
        private final File stored;

        a_2(long transferred, long total, File stored) {
            this.transferred = transferred;
            this.total = total;
            this.stored = stored;
        }

        /** getBytesTransferred. */
        public long b() {
            return transferred;
        }

        /** getTotalByteCount. */
        public long c() {
            return total;
        }

        /** getDownloadUrl: the address of the stored copy, here its file in the app's storage folder. */
        public Uri getDownloadUrl() {
            return Uri.fromFile(stored);
        }
    }
}
