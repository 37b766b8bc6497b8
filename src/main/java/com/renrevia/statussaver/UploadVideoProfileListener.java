package com.renrevia.statussaver;

import com.renrevia.statussaver.upload.UploadUserProfile;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.c_2;
import com.google.firebase.database.d_2;
import com.google.firebase.database.v;

class UploadVideoProfileListener implements v {
    final UploadVideoActivity activity;

    UploadVideoProfileListener(UploadVideoActivity ctx) {
        this.activity = ctx;
    }


    @Override
    public void a(c_2 dataSnapshot) {
        for (c_2 ds : dataSnapshot.a()) {
            UploadUserProfile upload = ds.a(UploadUserProfile.class);
            upload.setKey(ds.b());

            if (FirebaseAuth.getInstance().a() != null) {
                if (upload.getKey().equals(FirebaseAuth.getInstance().a().v())) {
                    if (!upload.getStatus().equals("Active")) {
                        FirebaseAuth.getInstance().b();
                        return;
                    }
                }
                if (upload.getKey().equals(FirebaseAuth.getInstance().a().v())) {
                    activity.pendingText = upload.getCountry();
                }
            }

        }
    }

    @Override
    public void a(d_2 databaseError) {

    }
}
