/**
 * Stand-in for com.google.firebase.auth.FirebaseUser: an account kept in the process by the
 * FirebaseAuth stand-in (uid, email, phone number, display name).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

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

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    /** Sets the display name the request carries. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // A request built without setDisplayName clears the name here; the real one leaves the
        // name unchanged.
        displayName = request.displayName;
        return Task.forResult(null);
    }
}
