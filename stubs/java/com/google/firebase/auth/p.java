/** Stand-in for com.google.firebase.auth.FirebaseUser under its obfuscated name p; FirebaseUser holds the data. */
package com.google.firebase.auth;

public class p extends FirebaseUser {
    p(String uid, String email, String phoneNumber) {
        super(uid, email, phoneNumber);
    }
}
