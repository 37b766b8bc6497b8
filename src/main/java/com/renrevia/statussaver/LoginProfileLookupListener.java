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
    final String value;

    LoginProfileLookupListener(LoginActivity ctx, String phone, String value) {
        this.activity = ctx;
        this.phone = phone;
        this.value = value;
    }


    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Looks up once: a later change under UserAccounts must not run this login again.
        FirebaseDatabase.getInstance().getReference("UserAccounts").removeEventListener(this);
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            UploadUserProfile upload = ds.getValue(UploadUserProfile.class);
            String phoneNumber = upload.getPhoneNumber();
            String countryCode = upload.getCountryCode();
            String newFomat = phoneNumber.replace(countryCode, "0");
            upload.setKey(ds.getKey());
            if (phoneNumber.equals(phone) || newFomat.equals(phone)) {
                String getUid = upload.getUid();
                if (!upload.getStatus().equals("Active")) {
                    PrivacyDialogFragment
                            .newInstance()
                            .show(activity.getSupportFragmentManager(), "tag");

                } else {

                    activity.signIn(getUid, value);
                }
            }

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
