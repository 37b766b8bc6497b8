/** Stand-in for com.google.firebase.database.DatabaseError: why a listener was cancelled. */
package com.google.firebase.database;

public class DatabaseError extends d_2 {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /** getMessage. */
    public String b() {
        return message;
    }
}
