package com.renrevia.statussaver.fragment;

import android.view.View;
import android.widget.EditText;

import com.renrevia.statussaver.R;
import com.renrevia.statussaver.upload.UploadPost;

class SubmitPostListener implements View.OnClickListener {
    final UploadsFragment fragment;

    SubmitPostListener(UploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The key comes from linksRef.push().getKey() before the post is built. The title field fills
        // fileName, and blank fields are stored as empty strings.
        String key=fragment.linksRef.push().getKey();
        UploadPost post=new UploadPost();
        EditText titleInput=fragment.rootView.findViewById(R.id.edit_text_title);
        EditText linkInput=fragment.rootView.findViewById(R.id.edit_text_link);
        String title=titleInput.getText().toString();
        String link=linkInput.getText().toString();
        post.setUrl(link);
        post.setFileName(title);
        fragment.linksRef.child(key).setValue(post);


    }
}
