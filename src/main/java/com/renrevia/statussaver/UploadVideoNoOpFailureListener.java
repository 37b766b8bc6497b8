package com.renrevia.statussaver;

import c.a.b.a.j.f;

class UploadVideoNoOpFailureListener implements f {
    final UploadVideoActivity activity;
    UploadVideoNoOpFailureListener(UploadVideoActivity ctx){
        this.activity= ctx;
    }

    @Override
    public void a(Exception e) {
    }
}
