/** Stand-in for com.google.firebase.auth.PhoneAuthProvider under its obfuscated name w (nested types only). */
package com.google.firebase.auth;

public class w {
    private w() {
    }

    /** PhoneAuthProvider.ForceResendingToken, obfuscated. */
    public static class a_2 extends PhoneAuthProvider.ForceResendingToken {
        public a_2() {
        }
    }

    /** PhoneAuthProvider.OnVerificationStateChangedCallbacks, obfuscated. */
    public abstract static class b_2 extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
        public b_2() {
        }
    }
}
