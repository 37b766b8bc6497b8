/**
 * Stand-in for com.google.firebase.storage.FirebaseStorage (a server; this is an in-process
 * replacement): uploads are stored as files under the app's files/storage folder.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String path) {
        return new StorageReference(path);
    }
}
