package com.renrevia.statussaver;

import android.content.Intent;
import android.view.View;

import c.a.b.a.j.g;
import com.renrevia.statussaver.upload.UploadPost;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.J;

import java.io.File;

class UploadVideoRequestPostSuccessListener implements g<J.a_2> {
    final UploadVideoRequestActivity activity;
    final String url;

    UploadVideoRequestPostSuccessListener(UploadVideoRequestActivity ctx, String url) {
        this.activity = ctx;
        this.url = url;
    }

    @Override
    public void a(J.a_2 snapshot) {
        UploadPost upload = new UploadPost();

        activity.formatDuration();
        File video = new File(String.valueOf(UploadVideoRequestActivity.selectedVideoUri));
        String name = video.getName();
        String uid = activity.databaseReference.e().c();
        Intent intent = activity.getIntent();

        if (intent.getStringExtra("value").contains("Upload")) {
            activity.databaseReference.a(intent.getStringExtra("uid")).a("url").a((Object) url);
            activity.databaseReference.a(intent.getStringExtra("uid")).a("totalTime").a((Object) activity.formatDuration());
            activity.databaseReference.a(intent.getStringExtra("uid")).a("description").a((Object) activity.descriptionView.getText().toString());
            activity.databaseReference.a(intent.getStringExtra("uid")).a("thumbnail").a((Object) String.valueOf(snapshot.getDownloadUrl()));
            activity.databaseReference.a(intent.getStringExtra("uid")).a("uploaderUid").a((Object) FirebaseAuth.getInstance().a().v());
            activity.databaseReference.a(intent.getStringExtra("uid")).a("category").a((Object) "Uploaded");
            activity.databaseReference.a(intent.getStringExtra("uid")).a("checkedBy").a((Object) "<None>");
        } else {

            upload.setUrl(url);
            upload.setFileName(name);
            upload.setUploaderName(activity.currentUser.r());
            upload.setUploaderEmail(activity.currentUser.s());
            upload.setTotalTime(activity.formatDuration());
            upload.setLikes("0");
            upload.setComments("0");
            upload.setDownloads("0");
            upload.setUid(uid);
            upload.setLikerUid("None");
            upload.setDescription(FirebaseAuth.getInstance().a().r() + " " + activity.getString(R.string.video_request_default));
            upload.setThumbnail(String.valueOf(snapshot.getDownloadUrl()));
            upload.setRating("0");
            upload.setPrivacy("Public");
            upload.setStatus("Visible To All Users");
            upload.setUploadedDate("date");
            upload.setViews("0");
            upload.setRequested(activity.requestType);
            upload.setCategory("Requested");
            upload.setRequesterUid(FirebaseAuth.getInstance().a().v());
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
            upload.setNotificationUid(FirebaseAuth.getInstance().a().v());
            upload.setUploadedTime("");
            activity.databaseReference.a(uid).a(upload);
        }
        activity.findViewById(R.id.progress2).setVisibility(View.INVISIBLE);

    }
}
