package com.renrevia.statussaver;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.renrevia.statussaver.fragment.UploadLinkFragment;
import com.renrevia.statussaver.upload.UploadPost;

class GroupPostSubmitListener implements UploadLinkFragment.OnSubmitListener {
    final Main2Activity activity;
    final DialogFragment callback;

    GroupPostSubmitListener(Main2Activity ctx, DialogFragment callback) {
        this.activity = ctx;
        this.callback = callback;
    }

    @Override
    public void onSubmit(String title, String text, String category) {

        String pushKey = activity.linksRef.push().getKey();
        UploadPost upload = new UploadPost();

        if (!TextUtils.isEmpty(text) &&
                !TextUtils.isEmpty(title) &&
                !text.toLowerCase().startsWith("https://chat.whatsapp.com")) {
            Toast.makeText(activity, "Please Enter A Valid WhatsApp Group Link", Toast.LENGTH_LONG).show();
            return;
        }
        String url = text.replace("https://chat.whatsapp.com", "");

        upload.setUrl(text);
        upload.setFileName(title);
        upload.setCategory(category);
        upload.setUploaderUid(FirebaseAuth.getInstance().getCurrentUser().getUid());
        activity.linksRef
                .child(url)
                .setValue(upload)
                .addOnFailureListener(new PostFailureListener(this))
                .addOnSuccessListener(new PostSuccessListener(this));
    }
}
