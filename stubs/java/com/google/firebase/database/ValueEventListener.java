/** Stand-in for com.google.firebase.database.ValueEventListener: told of the data at a path. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
