/** Stand-in for com.google.firebase.FirebaseNetworkException: a service could not be reached. */
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
