/**
 * Stand-in for com.google.firebase.database.ValueEventListener (real name); bridges the obfuscated
 * callbacks of v to the real-named ones.
 */
package com.google.firebase.database;

public interface ValueEventListener extends v {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void a(c_2 snapshot) {
        onDataChange((DataSnapshot) snapshot);
    }

    @Override
    default void a(d_2 error) {
        onCancelled((DatabaseError) error);
    }
}
