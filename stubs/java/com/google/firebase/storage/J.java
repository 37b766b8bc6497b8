/** Stand-in for com.google.firebase.storage.UploadTask under its obfuscated name J: only its TaskSnapshot is used. */
package com.google.firebase.storage;

public class J {
    private J() {
    }

    /** UploadTask.TaskSnapshot, obfuscated: how far an upload has got. */
    public static class a_2 {
        private final long transferred;
        private final long total;

        a_2(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        /** getBytesTransferred. */
        public long b() {
            return transferred;
        }

        /** getTotalByteCount. */
        public long c() {
            return total;
        }
    }
}
