/** Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (obfuscated name i). */
package com.google.firebase.auth;

public class i extends c.a.c.f {
    public i(String message) {
        super(message);
    }
}
