package com.renrevia.statussaver;

import android.text.TextUtils;
import android.widget.Toast;

import com.renrevia.statussaver.fragment.UploadLinkFragment;
import com.renrevia.statussaver.upload.UploadPost;
import com.google.firebase.auth.FirebaseAuth;

class GroupPostSubmitListener implements UploadLinkFragment.OnSubmitListener {
    final Main2Activity activity;
    final b.l.a.d_2 callback;

    GroupPostSubmitListener(Main2Activity ctx, b.l.a.d_2 callback) {
        this.activity = ctx;
        this.callback = callback;
    }

    @Override
    public void onSubmit(String title, String text, String category) {

        String pushKey = activity.linksRef.e().c();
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
        upload.setUploaderUid(FirebaseAuth.getInstance().a().v());
        activity.linksRef
                .a(url)
                .a(upload)
                .a(new PostFailureListener(this))
                .a(new PostSuccessListener(this));
    }
}
