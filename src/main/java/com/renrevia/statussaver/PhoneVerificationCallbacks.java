package com.renrevia.statussaver;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

/**
 * Phone verification callbacks: automatic completion, failure, and code sent.
 */
class PhoneVerificationCallbacks extends com.google.firebase.auth.w.b_2 {
    final PhoneAuthActivity activity;

    PhoneVerificationCallbacks(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void a(com.google.firebase.auth.v acct) {
        Log.d("PhoneAuthActivity", "onVerificationCompleted:" + acct);
        this.activity.verificationInProgress = false;
        this.activity.updateUiForCredential(4, acct);
        this.activity.signInWithCredential(acct);
    }

    @Override
    public void a(c.a.c.f e) {
        Log.w("PhoneAuthActivity", "onVerificationFailed", e);
        this.activity.verificationInProgress = false;
        // Each known error type gets its own message (-1 is Snackbar.LENGTH_SHORT). Any other
        // error only moves the UI to state 3.
        if (e instanceof com.google.firebase.auth.i) {
            this.activity.phoneNumberField.setError("Invalid phone number.");
        } else if (e instanceof c.a.c.j) {
            Snackbar.a(this.activity.findViewById(android.R.id.content), "Quota exceeded.", -1).k();
        } else if (e instanceof c.a.c.h) {
            Snackbar.a(this.activity.findViewById(android.R.id.content), "Please Check Your Network Connection", -1).k();
        }
        this.activity.refreshUi(3);
    }

    @Override
    public void a(String verificationId, com.google.firebase.auth.w.a_2 forceResendingToken) {
        Log.d("PhoneAuthActivity", "onCodeSent:" + verificationId);
        // Stored so that a typed code can be checked against this id and a resend can reuse the
        // token.
        this.activity.verificationId = verificationId;
        this.activity.resendToken = forceResendingToken;
        this.activity.refreshUi(2);
    }
}
