package com.renrevia.statussaver;

import com.renrevia.statussaver.fragment.PrivacyDialogFragment;
import com.renrevia.statussaver.upload.UploadUserProfile;
import com.google.firebase.database.c_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.v;

class LoginProfileLookupListener implements v {
    final LoginActivity activity;
    final String phone;
    final String value;

    LoginProfileLookupListener(LoginActivity ctx, String phone, String value) {
        this.activity = ctx;
        this.phone = phone;
        this.value = value;
    }


    @Override
    public void a(c_2 dataSnapshot) {
        // Looks up once: a later change under UserAccounts must not run this login again.
        com.google.firebase.database.j.a().a("UserAccounts").b(this);
        for (c_2 ds : dataSnapshot.a()) {
            UploadUserProfile upload = ds.a(UploadUserProfile.class);
            String phoneNumber = upload.getPhoneNumber();
            String countryCode = upload.getCountryCode();
            String newFomat = phoneNumber.replace(countryCode, "0");
            upload.setKey(ds.b());
            if (phoneNumber.equals(phone) || newFomat.equals(phone)) {
                String getUid = upload.getUid();
                if (!upload.getStatus().equals("Active")) {
                    PrivacyDialogFragment
                            .newInstance()
                            .a(activity.m(), "tag");

                } else {

                    activity.signIn(getUid, value);
                }
            }

        }
    }

    @Override
    public void a(d_2 databaseError) {

    }
}
