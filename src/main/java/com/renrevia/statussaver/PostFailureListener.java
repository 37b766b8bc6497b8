package com.renrevia.statussaver;

import android.widget.Toast;

import c.a.b.a.j.f;

class PostFailureListener implements f {
    final GroupPostSubmitListener parent;

    PostFailureListener(GroupPostSubmitListener ctx) {
        this.parent = ctx;
    }

    @Override
    public void a(Exception e) {
        Toast.makeText(parent.activity, "Something Went Wrong", Toast.LENGTH_LONG).show();
    }
}
