/*
 * Receives the submitted form from UploadLinkFragment and writes it as a new child of linksRef,
 * the database reference held by the owner's fragment. Each post is stamped with the signed-in
 * user's uid and display name and starts with zero clicks. push makes a new key on every submit,
 * so repeated submits create separate entries.
 */
package com.renrevia.statussaver.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.renrevia.statussaver.upload.UploadPost;

class UploadSubmitHandler implements UploadLinkFragment.OnSubmitListener {

    final UploadClickListener owner;
    final DialogFragment linkFragment;

    UploadSubmitHandler(UploadClickListener owner, DialogFragment linkFragment){
        this.owner = owner;
        this.linkFragment = linkFragment;
    }

    /**
     * Builds one UploadPost from the form values and the current FirebaseAuth user, and stores it
     * under a key taken from linksRef.
     */
    public void onSubmit(String title, String link, String category) {
        // push generates a unique child key on the client, before any value is written.
        String postKey = owner.fragment.linksRef.push().getKey();
        UploadPost post = new UploadPost();
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(title) && !link.toLowerCase().startsWith("https://chat.whatsapp.com")) {
            Toast.makeText(owner.fragment.getContext(), "Please Enter A Valid WhatsApp Group Link", Toast.LENGTH_LONG).show();
        }
        post.setUrl(link);
        post.setFileName(title);
        post.setCategory(category);
        // getCurrentUser returns null when no one is signed in, so this path needs a signed-in
        // user.
        post.setUploaderUid(FirebaseAuth.getInstance().getCurrentUser().getUid());
        post.setUploaderName(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        post.setClicks(0);
        owner.fragment.linksRef.child(postKey).setValue(post);
        linkFragment.dismiss();
    }
    }
