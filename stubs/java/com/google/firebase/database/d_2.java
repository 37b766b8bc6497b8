/** Stand-in for com.google.firebase.database.DatabaseError under its obfuscated name d_2; DatabaseError holds the message. */
package com.google.firebase.database;

public abstract class d_2 {
    d_2() {
    }
}
