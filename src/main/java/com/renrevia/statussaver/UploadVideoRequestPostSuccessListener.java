/*
 * Saves a request video's post once a storage upload succeeds, in one of two modes chosen by the
 * launching intent's "value" extra. When it contains "Upload", the existing record at the intent's
 * "uid" is filled in as fulfilled. Otherwise a new record is created as an open request by the
 * current user. Both modes end by hiding the second progress view.
 */
package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.UploadTask;
import com.renrevia.statussaver.upload.UploadPost;

import java.io.File;

class UploadVideoRequestPostSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final UploadVideoRequestActivity activity;
    final String url;

    UploadVideoRequestPostSuccessListener(UploadVideoRequestActivity ctx, String url) {
        this.activity = ctx;
        this.url = url;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        UploadPost upload = new UploadPost();

        activity.formatDuration();
        File video = new File(String.valueOf(UploadVideoRequestActivity.selectedVideoUri));
        String name = video.getName();
        // In the create path this pushed key becomes both the new record's uid and its child key.
        String uid = activity.databaseReference.push().getKey();
        Intent intent = activity.getIntent();

        // Precondition: the launching intent must carry "value", and in Upload mode "uid", since
        // both are dereferenced directly; e.g. "Upload" or "Upload request" both choose the update
        // path.
        if (intent.getStringExtra("value").contains("Upload")) {
            // Each field goes out with its own setValue(), so the writes complete independently
            // and fields not named here keep their stored values.
            activity.databaseReference.child(intent.getStringExtra("uid")).child("url").setValue(url);
            activity.databaseReference.child(intent.getStringExtra("uid")).child("totalTime").setValue(activity.formatDuration());
            activity.databaseReference.child(intent.getStringExtra("uid")).child("description").setValue(activity.descriptionView.getText().toString());
            activity.databaseReference.child(intent.getStringExtra("uid")).child("thumbnail").setValue(String.valueOf(snapshot.getDownloadUrl()));
            activity.databaseReference.child(intent.getStringExtra("uid")).child("uploaderUid").setValue(FirebaseAuth.getInstance().getCurrentUser().getUid());
            // Category moves to "Uploaded" and checkedBy resets to "<None>", so the fulfilled
            // video returns to unchecked.
            activity.databaseReference.child(intent.getStringExtra("uid")).child("category").setValue("Uploaded");
            activity.databaseReference.child(intent.getStringExtra("uid")).child("checkedBy").setValue("<None>");
        } else {

            upload.setUrl(url);
            upload.setFileName(name);
            upload.setUploaderName(activity.currentUser.getDisplayName());
            upload.setUploaderEmail(activity.currentUser.getEmail());
            upload.setTotalTime(activity.formatDuration());
            upload.setLikes("0");
            upload.setComments("0");
            upload.setDownloads("0");
            upload.setUid(uid);
            upload.setLikerUid("None");
            // The description is the user's display name, a space, then a string resource.
            upload.setDescription(FirebaseAuth.getInstance().getCurrentUser().getDisplayName() + " " + activity.getString(R.string.video_request_default));
            upload.setThumbnail(String.valueOf(snapshot.getDownloadUrl()));
            upload.setRating("0");
            upload.setPrivacy("Public");
            upload.setStatus("Visible To All Users");
            upload.setUploadedDate("date");
            upload.setViews("0");
            // The request type comes from the activity, and category "Requested" marks the record
            // as an open request.
            upload.setRequested(activity.requestType);
            upload.setCategory("Requested");
            // The current user is stored both as requester and, below, as notification uid.
            upload.setRequesterUid(FirebaseAuth.getInstance().getCurrentUser().getUid());
            upload.setDeletes("0");
            upload.setDeleterUid("<None>");
            upload.setLove("0");
            upload.setLoveUid("<None>");
            upload.setCheckedBy("<None>");
            upload.setNudityReports("0");
            upload.setNudityReporter("<None>");
            upload.setHarassmentReports("0");
            upload.setHarassmentReporter("<None>");
            upload.setViolenceReports("0");
            upload.setViolenceReporter("<None>");
            upload.setVisibleIn("<" + activity.country + ">");
            upload.setNotificationUid(FirebaseAuth.getInstance().getCurrentUser().getUid());
            upload.setUploadedTime("");
            activity.databaseReference.child(uid).setValue(upload);
        }
        activity.findViewById(R.id.progress2).setVisibility(View.INVISIBLE);

    }
}
