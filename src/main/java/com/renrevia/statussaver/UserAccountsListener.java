/*
 * Runs when the UserAccounts read returns. It scans every stored profile for one whose phone
 * number equals activity.phoneNumber and stops at the first match. A match ends sign-up with an
 * error on the number field; no match goes on to resendVerificationCode.
 */
package com.renrevia.statussaver;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.upload.UploadUserProfile;

/**
 * Looks the normalised number up in UserAccounts. A registered number is told to the user;
 * otherwise the verification code is sent.
 */
class UserAccountsListener implements ValueEventListener {
    final PhoneAuthActivity activity;

    UserAccountsListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The listener stays attached, so later changes (such as the new profile) call this again.
        // checkingAccount lets only the first call act.
        if (this.activity.checkingAccount) {
            return;
        }
        this.activity.checkingAccount = true;
        // A linear scan over every child. A child with no value yields a null profile and is
        // skipped.
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            UploadUserProfile profile = ds.getValue(UploadUserProfile.class);
            // Numbers match only when their strings are identical, so the stored form and
            // activity.phoneNumber must be normalised the same way.
            if (profile != null && this.activity.phoneNumber.equals(profile.getPhoneNumber())) {
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.phoneNumberField.setError("This number is already registered. Please log in.");
                this.activity.phoneNumberField.requestFocus();
                return;
            }
        }
        this.activity.resendVerificationCode(this.activity.phoneNumber);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // checkingAccount is left unchanged, so a later call can still run the check.
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
