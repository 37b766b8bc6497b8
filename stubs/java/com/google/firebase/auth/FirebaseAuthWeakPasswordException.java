/** Stand-in for com.google.firebase.auth.FirebaseAuthWeakPasswordException: a new password is too short. */
package com.google.firebase.auth;

/**
 * Has no getReason, unlike the real class.
 */
public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String message) {
        super(message);
    }
}
