/** Stand-in for com.google.firebase.auth.PhoneAuthCredential under its obfuscated name v. */
package com.google.firebase.auth;

public class v extends PhoneAuthCredential {
    v(String verificationId, String smsCode) {
        super(verificationId, smsCode);
    }
}
