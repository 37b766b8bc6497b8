/**
 * Stand-in for com.google.firebase.database.FirebaseDatabase (a server; this is an in-process
 * replacement): references into one tree kept in the app's process (LocalTree).
 */
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // Unlike the real method, this does not reject paths holding . # $ [ or ].
        return new DatabaseReference(LocalTree.append(Collections.emptyList(), path));
    }
}
