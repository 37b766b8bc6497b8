/** Stand-in for com.google.firebase.auth.AuthResult: the result of a sign-in. */
package com.google.firebase.auth;

/**
 * A class with no members here; the real AuthResult is an interface that gives the user.
 */
public class AuthResult {
    AuthResult() {
    }
}
