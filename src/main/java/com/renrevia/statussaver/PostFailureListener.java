/*
 * Reports a failed group-post write with a long toast on the posting activity; the submit dialog
 * stays open so the user can try again.
 */
package com.renrevia.statussaver;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

class PostFailureListener implements OnFailureListener {
    final GroupPostSubmitListener parent;

    PostFailureListener(GroupPostSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(parent.activity, "Something Went Wrong", Toast.LENGTH_LONG).show();
    }
}
