/*
 * Takes a submitted group post from the link dialog, checks the link, and writes an UploadPost
 * under the activity's linksRef. The record is keyed by whatever follows the group-link prefix.
 * PostFailureListener or PostSuccessListener reports the write's outcome. Both reach back through
 * this object's activity and dialog fields, and only the success path closes the dialog.
 */
package com.renrevia.statussaver;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.renrevia.statussaver.fragment.UploadLinkFragment;
import com.renrevia.statussaver.upload.UploadPost;

class GroupPostSubmitListener implements UploadLinkFragment.OnSubmitListener {
    final Main2Activity activity;
    final DialogFragment dialog;

    GroupPostSubmitListener(Main2Activity ctx, DialogFragment dialog) {
        this.activity = ctx;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String title, String link, String category) {

        UploadPost upload = new UploadPost();

        // The toast and early return happen only when link and title are both non-empty and the
        // lowercased link lacks the prefix.
        if (!TextUtils.isEmpty(link) &&
                !TextUtils.isEmpty(title) &&
                !link.toLowerCase().startsWith("https://chat.whatsapp.com")) {
            Toast.makeText(activity, "Please Enter A Valid WhatsApp Group Link", Toast.LENGTH_LONG).show();
            return;
        }
        String inviteCode = link.replace("https://chat.whatsapp.com", "");

        upload.setUrl(link);
        upload.setFileName(title);
        upload.setCategory(category);
        // Precondition: a user must be signed in, since getUid() is called on getCurrentUser()
        // directly.
        upload.setUploaderUid(FirebaseAuth.getInstance().getCurrentUser().getUid());
        activity.linksRef
                .child(inviteCode)
                .setValue(upload)
                .addOnFailureListener(new PostFailureListener(this))
                .addOnSuccessListener(new PostSuccessListener(this));
    }
}
