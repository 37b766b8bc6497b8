package com.renrevia.statussaver;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.upload.UploadUserProfile;

class UploadVideoProfileListener implements ValueEventListener {
    final UploadVideoActivity activity;

    UploadVideoProfileListener(UploadVideoActivity ctx) {
        this.activity = ctx;
    }


    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            UploadUserProfile upload = ds.getValue(UploadUserProfile.class);
            upload.setKey(ds.getKey());

            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                if (upload.getKey().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    if (!upload.getStatus().equals("Active")) {
                        FirebaseAuth.getInstance().signOut();
                        return;
                    }
                }
                if (upload.getKey().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    activity.pendingText = upload.getCountry();
                }
            }

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
