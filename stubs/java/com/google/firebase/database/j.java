/** Stand-in for com.google.firebase.database.FirebaseDatabase under its obfuscated name j; delegates to FirebaseDatabase. */
package com.google.firebase.database;

public class j {
    private static final j INSTANCE = new j();

    private j() {
    }

    /** getInstance. */
    public static j a() {
        return INSTANCE;
    }

    /** getReference(path). */
    public g_2 a(String path) {
        return FirebaseDatabase.getInstance().a(path);
    }
}
