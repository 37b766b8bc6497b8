package com.renrevia.statussaver;

import c.a.b.a.j.f;

class UploadVideoRequestNoOpFailureListener implements f {
    final UploadVideoRequestActivity activity;
    UploadVideoRequestNoOpFailureListener(UploadVideoRequestActivity ctx){
        this.activity = ctx;
    }

    @Override
    public void a(Exception e) {
    }
}
