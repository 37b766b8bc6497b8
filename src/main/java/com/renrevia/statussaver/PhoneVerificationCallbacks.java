/*
 * Receives phone-number verification events and writes their results into PhoneAuthActivity's
 * fields and UI. Automatic completion clears the in-progress flag, shows the VERIFIED state and
 * signs in with the credential. A failure clears the flag, shows a message chosen by exception
 * type and switches to VERIFY_FAILED. A sent code stores the verification id and resend token on
 * the activity, where its later steps read them.
 */
package com.renrevia.statussaver;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    final PhoneAuthActivity activity;

    PhoneVerificationCallbacks(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential acct) {
        Log.d("PhoneAuthActivity", "onVerificationCompleted:" + acct);
        this.activity.verificationInProgress = false;
        // The UI shows the verified state before sign-in starts with the same credential.
        this.activity.updateUiForCredential(PhoneAuthActivity.VERIFIED, acct);
        this.activity.signInWithCredential(acct);
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        Log.w("PhoneAuthActivity", "onVerificationFailed", e);
        this.activity.verificationInProgress = false;
        // Any other exception type shows no message and only switches the UI to the failed state.
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            this.activity.phoneNumberField.setError("Invalid phone number.");
        } else if (e instanceof FirebaseTooManyRequestsException) {
            Snackbar.make(this.activity.findViewById(android.R.id.content), "Quota exceeded.", Snackbar.LENGTH_SHORT).show();
        } else if (e instanceof FirebaseNetworkException) {
            Snackbar.make(this.activity.findViewById(android.R.id.content), "Please Check Your Network Connection", Snackbar.LENGTH_SHORT).show();
        }
        this.activity.refreshUi(PhoneAuthActivity.VERIFY_FAILED);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        Log.d("PhoneAuthActivity", "onCodeSent:" + verificationId);
        // Both values are kept on the activity so its later steps can use them after this callback
        // returns.
        this.activity.verificationId = verificationId;
        this.activity.resendToken = forceResendingToken;
        this.activity.refreshUi(PhoneAuthActivity.CODE_SENT);
    }
}
