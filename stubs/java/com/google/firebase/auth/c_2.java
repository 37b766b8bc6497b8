/** Stand-in for com.google.firebase.auth.AuthResult (obfuscated name c_2): the result of a sign-in. */
package com.google.firebase.auth;

public class c_2 {
    c_2() {
    }
}
