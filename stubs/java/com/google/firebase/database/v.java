/** Stand-in for com.google.firebase.database.ValueEventListener (obfuscated name v). */
package com.google.firebase.database;

public interface v {
    /** onDataChange. */
    void a(c_2 snapshot);

    /** onCancelled. */
    void a(d_2 error);
}
