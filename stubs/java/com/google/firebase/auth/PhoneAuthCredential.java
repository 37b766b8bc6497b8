/** Stand-in for com.google.firebase.auth.PhoneAuthCredential: a verification id and the code typed for it. */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    String verificationId() {
        return verificationId;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
