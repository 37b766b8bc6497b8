/*
 * Finds the account matching an entered phone number and either signs it in or shows a privacy
 * dialog. Each child is read as an UploadUserProfile. A profile matches if its stored number
 * equals the entered phone, or if that number does once its country code is swapped for a leading
 * zero.
 */
package com.renrevia.statussaver;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.fragment.PrivacyDialogFragment;
import com.renrevia.statussaver.upload.UploadUserProfile;

class LoginProfileLookupListener implements ValueEventListener {
    final LoginActivity activity;
    final String phone;
    final String password;

    LoginProfileLookupListener(LoginActivity ctx, String phone, String password) {
        this.activity = ctx;
        this.phone = phone;
        this.password = password;
    }


    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Looks up once: a later change under UserAccounts must not run this login again.
        FirebaseDatabase.getInstance().getReference("UserAccounts").removeEventListener(this);
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            UploadUserProfile profile = ds.getValue(UploadUserProfile.class);
            String phoneNumber = profile.getPhoneNumber();
            String countryCode = profile.getCountryCode();
            // Builds the local form, e.g. phoneNumber "+15550" with countryCode "+1" gives
            // "05550"; replace() swaps every occurrence of the code.
            String localNumber = phoneNumber.replace(countryCode, "0");
            profile.setKey(ds.getKey());
            // The loop does not stop on a match, so each matching profile is acted on in turn.
            if (phoneNumber.equals(phone) || localNumber.equals(phone)) {
                // The profile's uid value is what signIn() receives as the account email.
                String accountEmail = profile.getUid();
                // Any status other than exactly "Active" blocks sign-in and shows the privacy
                // dialog instead.
                if (!profile.getStatus().equals("Active")) {
                    PrivacyDialogFragment
                            .newInstance()
                            .show(activity.getSupportFragmentManager(), "tag");

                } else {

                    activity.signIn(accountEmail, password);
                }
            }

        }
    }

    /**
     * Read errors are ignored, so a cancelled lookup leaves the login screen as it was.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
