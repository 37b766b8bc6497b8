/**
 * Stand-in for com.google.firebase.auth.PhoneAuthProvider (a sign-in service; no SMS is sent here).
 * Each request makes a random 6-digit code for the number, writes it to the log (tag
 * PhoneAuthProvider) and reports the code as sent with a new verification id. Only a credential
 * carrying that id and that code signs in (FirebaseAuth.signInWithCredential).
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /** With a resend token (a new code is made either way). */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        // timeout, unit, activity and token are ignored here, and onVerificationCompleted is never
        // called, while the real provider may complete without a typed code through instant
        // verification or auto-retrieval.
        Handler main = new Handler(Looper.getMainLooper());
        String phone = phoneNumber.replaceAll("[\\s()-]", "");
        if (!phone.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber)));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        String verificationId = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
        FirebaseAuth.getInstance().codeSent(verificationId, phone, code);
        Log.i(TAG, "Verification code for " + phone + ": " + code);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** Stand-in for PhoneAuthProvider.ForceResendingToken: lets a request resend a code. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    /** Stand-in for PhoneAuthProvider.OnVerificationStateChangedCallbacks: the outcome of a request. */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
