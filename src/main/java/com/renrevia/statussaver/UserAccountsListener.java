package com.renrevia.statussaver;

import android.view.View;

import com.renrevia.statussaver.upload.UploadUserProfile;
import com.google.firebase.database.c_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.v;

/**
 * Looks the normalised number up in UserAccounts. A registered number is told to the user;
 * otherwise the verification code is sent.
 */
class UserAccountsListener implements v {
    final PhoneAuthActivity activity;

    UserAccountsListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void a(c_2 dataSnapshot) {
        // The listener stays attached, so later changes (such as the new profile) call this again.
        // checkingAccount lets only the first call act.
        if (this.activity.checkingAccount) {
            return;
        }
        this.activity.checkingAccount = true;
        for (c_2 ds : dataSnapshot.a()) {
            UploadUserProfile upload = ds.a(UploadUserProfile.class);
            if (upload != null && this.activity.phoneNumber.equals(upload.getPhoneNumber())) {
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.phoneNumberField.setError("This number is already registered. Please log in.");
                this.activity.phoneNumberField.requestFocus();
                return;
            }
        }
        this.activity.resendVerificationCode(this.activity.phoneNumber);
    }

    @Override
    public void a(d_2 databaseError) {
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
