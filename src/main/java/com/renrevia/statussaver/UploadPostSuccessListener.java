/*
 * Runs after a storage upload succeeds and turns it into a new post record under the activity's
 * databaseReference. The url passed at construction becomes the post link, and the snapshot's
 * download URL becomes the thumbnail. Around them it adds the signed-in user's details, the
 * activity's description, category and country, and fixed starting values for every counter and
 * reviewer field.
 */
package com.renrevia.statussaver;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.UploadTask;
import com.renrevia.statussaver.upload.UploadPost;

import java.io.File;

class UploadPostSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final UploadVideoActivity activity;
    final String url;

    UploadPostSuccessListener(UploadVideoActivity ctx, String url) {
        this.activity = ctx;
        this.url = url;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        UploadPost upload = new UploadPost();
        activity.formatDuration();
        // The file name is the last path segment of the selected URI's string form, e.g.
        // ".../media/clip.mp4" gives "clip.mp4".
        File video = new File(String.valueOf(UploadVideoActivity.selectedVideoUri));
        String name = video.getName();
        // push() yields a fresh key used both as the record's uid and as its child key, so a
        // post's uid matches its location.
        String uid = activity.databaseReference.push().getKey();

        upload.setUrl(url);
        upload.setFileName(name);
        upload.setUploaderName(activity.currentUser.getDisplayName());
        upload.setUploaderEmail(activity.currentUser.getEmail());
        upload.setTotalTime(activity.formatDuration());
        // Counters start at "0" and reviewer or reporter slots at "<None>", all stored as strings.
        upload.setLikes("0");
        upload.setComments("0");
        upload.setDownloads("0");
        upload.setUid(uid);
        upload.setLikerUid("None");
        upload.setDescription(activity.descriptionView.getText().toString());
        upload.setThumbnail(String.valueOf(snapshot.getDownloadUrl()));
        upload.setRating("0");
        upload.setPrivacy("Public");
        upload.setStatus("Visible To All Users");
        upload.setUploadedDate("date");
        upload.setViews("0");
        upload.setDeletes("0");
        upload.setDeleterUid("<None>");
        upload.setLove("0");
        upload.setLoveUid("<None>");
        upload.setNotificationUid("<None>");
        upload.setCategory(activity.categorySpinner.getSelectedItem().toString());
        upload.setUploaderUid(FirebaseAuth.getInstance().getCurrentUser().getUid());
        upload.setCheckedBy("<None>");
        upload.setNudityReports("0");
        upload.setNudityReporter("<None>");
        upload.setHarassmentReports("0");
        upload.setHarassmentReporter("<None>");
        upload.setViolenceReports("0");
        upload.setViolenceReporter("<None>");
        // The country is wrapped in angle brackets, e.g. "Kenya" becomes "<Kenya>".
        upload.setVisibleIn("<" + activity.country + ">");
        upload.setMediaType("Video");
        upload.setUploadedTime("");
        activity.databaseReference.child(uid).setValue(upload);
        // setValue() is asynchronous, so the spinner is hidden as soon as the write is issued
        // rather than when it completes.
        activity.findViewById(R.id.progress2).setVisibility(View.INVISIBLE);
    }
}
