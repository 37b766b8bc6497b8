package com.renrevia.statussaver;

import android.widget.Toast;

import c.a.b.a.j.g;

class PostSuccessListener implements g<Void> {
    final GroupPostSubmitListener parent;

    PostSuccessListener(GroupPostSubmitListener ctx) {
        this.parent = ctx;
    }

    @Override
    public void a(Void result) {
        Toast.makeText(parent.activity, "Posted!", Toast.LENGTH_LONG).show();
        parent.callback.ja();
    }
}
