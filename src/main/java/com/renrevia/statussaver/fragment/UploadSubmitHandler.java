package com.renrevia.statussaver.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.renrevia.statussaver.upload.UploadPost;
import com.google.firebase.auth.FirebaseAuth;

import b.l.a.d_2;

class UploadSubmitHandler implements UploadLinkFragment.OnSubmitListener {

    final UploadClickListener owner;
    final d_2 linkFragment;

    UploadSubmitHandler(UploadClickListener owner, d_2 linkFragment){
        this.owner = owner;
        this.linkFragment = linkFragment;
    }

    /**
     * Builds one UploadPost from the form values and the current FirebaseAuth user, and stores it
     * under a key taken from linksRef.
     */
    public void onSubmit(String title, String link, String category) {
        String posKey = owner.fragment.linksRef.e().c();
        UploadPost post = new UploadPost();
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(title) && !link.toLowerCase().startsWith("https://chat.whatsapp.com")) {
            Toast.makeText(owner.fragment.j(), "Please Enter A Valid WhatsApp Group Link", Toast.LENGTH_LONG).show();
        }
        post.setUrl(link);
        post.setFileName(title);
        post.setCategory(category);
        post.setUploaderUid(FirebaseAuth.getInstance().a().v());
        post.setUploaderName(FirebaseAuth.getInstance().a().r());
        // New posts always start with zero clicks.
        post.setClicks(0);
        owner.fragment.linksRef.a(posKey).a(post);
        linkFragment.ja();
    }
    }
