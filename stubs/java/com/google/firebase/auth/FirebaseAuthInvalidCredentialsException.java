/** Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException: a wrong password, code or number. */

package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Unlike the real class, this extends FirebaseException directly and carries no error code.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
