/** Stand-in for com.google.firebase.database.DataSnapshot under its obfuscated name c_2; DataSnapshot holds the data. */
package com.google.firebase.database;

public abstract class c_2 {
    c_2() {
    }

    /** getChildren. */
    public abstract Iterable<? extends c_2> a();

    /** getValue(Class). */
    public abstract <T> T a(Class<T> type);

    /** getKey. */
    public abstract String b();
}
