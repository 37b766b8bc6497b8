/** Stand-in for com.google.firebase.auth.FirebaseAuthWeakPasswordException (obfuscated name n). */
package com.google.firebase.auth;

public class n extends i {
    public n(String message) {
        super(message);
    }
}
