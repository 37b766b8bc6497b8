/*
 * Checks the signed-in user's profile among all account records. An inactive account is signed
 * out. For an active one, the country is copied into the activity, where the post writer later
 * uses it for visibility.
 */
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
            UploadUserProfile profile = ds.getValue(UploadUserProfile.class);
            // The key is set from the snapshot so it can be compared with the signed-in uid.
            profile.setKey(ds.getKey());

            // With no signed-in user, nothing is checked or copied.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                if (profile.getKey().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    // Sign-out returns at once, so the country is never copied for an account that
                    // is not "Active".
                    if (!profile.getStatus().equals("Active")) {
                        FirebaseAuth.getInstance().signOut();
                        return;
                    }
                }
                if (profile.getKey().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    activity.country = profile.getCountry();
                }
            }

        }
    }

    /**
     * Read errors are ignored, leaving activity.country unchanged.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
