/*
 * Confirms a saved group post with a toast, then dismisses the submit dialog held by the posting
 * listener, so the form closes only after the write succeeds.
 */
package com.renrevia.statussaver;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

class PostSuccessListener implements OnSuccessListener<Void> {
    final GroupPostSubmitListener parent;

    PostSuccessListener(GroupPostSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        Toast.makeText(parent.activity, "Posted!", Toast.LENGTH_LONG).show();
        parent.dialog.dismiss();
    }
}
