package com.renrevia.statussaver.fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.upload.UploadUserProfile;

/**
 * Scans every profile in the snapshot and applies the report only to the child whose key equals
 * uploaderUid. It reads once: it stops listening at its first call, so its own writes (the count before
 * the reporter) do not bring it back to count the same report again.
 */
class ReportUpdateListener implements ValueEventListener {
    final UploadsFragment fragment;
    final String uploaderUid;
    final String reason;
    final DatabaseReference profilesRef;

    ReportUpdateListener(UploadsFragment fragment, String uploaderUid, String reason, DatabaseReference profilesRef) {
        this.fragment = fragment;
        this.uploaderUid = uploaderUid;
        this.reason = reason;
        this.profilesRef = profilesRef;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        this.profilesRef.removeEventListener(this);
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            UploadUserProfile profile = child.getValue(UploadUserProfile.class);
            int nudityReports = profile.getNudityReports();
            int violenceReports = profile.getViolenceReports();
            int harassmentReports = profile.getHarassmentReports();
            String nudityReporter = profile.getNudityReporter();
            String harassmentReporter = profile.getHarassmentReporter();
            String violenceReporter = profile.getViolenceReporter();
            profile.setKey(child.getKey());
            if (profile.getKey().equals(this.uploaderUid)) {
                // Each reason counts once per reporter. The getUid() value is wrapped as "<...>" and
                // appended, so "<p>" becomes "<p><q>" and the count goes from 1 to 2. A reporter
                // already in the string is skipped.
                if (this.reason.contains("Nudity") && !nudityReporter.contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    ++nudityReports;
                    this.profilesRef.child(this.uploaderUid).child("nudityReports").setValue(nudityReports);
                    this.profilesRef.child(this.uploaderUid).child("nudityReporter").setValue(nudityReporter + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
                }

                if (this.reason.contains("Harassment") && !harassmentReporter.contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    ++harassmentReports;
                    profile.setHarassmentReporter(harassmentReporter + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
                    this.profilesRef.child(this.uploaderUid).child("harassmentReports").setValue(harassmentReports);
                    this.profilesRef.child(this.uploaderUid).child("harassmentReporter").setValue(harassmentReporter + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
                }

                if (this.reason.contains("Violence") && !violenceReporter.contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    ++violenceReports;
                    profile.setViolenceReporter(violenceReporter + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
                    this.profilesRef.child(this.uploaderUid).child("violenceReports").setValue(violenceReports);
                    this.profilesRef.child(this.uploaderUid).child("violenceReporter").setValue(violenceReporter + "<" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ">");
                }

                // Only the nudity count triggers removal, at 10 or more. The check uses the count
                // after this report's increment.
                if (nudityReports >= 10) {
                    profile.setStatus("Removed For Uploading Nudity Content");
                }

                // Status is written whenever the key matches, so an unchanged status is rewritten
                // as it is.
                this.profilesRef.child(this.uploaderUid).child("status").setValue(profile.getStatus());
            }
        }

    }
}
