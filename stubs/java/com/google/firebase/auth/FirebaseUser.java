/**
 * Stand-in for com.google.firebase.auth.FirebaseUser: an account kept in the process by the
 * FirebaseAuth stand-in (uid, email, phone number, display name).
 */
package com.google.firebase.auth;

import c.a.b.a.j.k;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String phoneNumber;
    private volatile String displayName;

    FirebaseUser(String uid, String email, String phoneNumber) {
        this.uid = uid;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    /** getDisplayName. */
    public String r() {
        return displayName;
    }

    /** getEmail. */
    public String s() {
        return email;
    }

    /** getPhoneNumber. */
    public String t() {
        return phoneNumber;
    }

    /** getUid. */
    public String v() {
        return uid;
    }

    /** updateProfile: sets the display name the request carries. */
    public k<Void> a(UserProfileChangeRequest request) {
        displayName = request.displayName;
        return k.forResult(null);
    }
}
