/** Stand-in for com.google.firebase.FirebaseTooManyRequestsException: a service refused unusually many requests. */
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
