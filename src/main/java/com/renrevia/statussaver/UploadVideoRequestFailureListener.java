package com.renrevia.statussaver;

import c.a.b.a.j.f;

class UploadVideoRequestFailureListener implements f {
    final UploadVideoRequestActivity activity;

    UploadVideoRequestFailureListener(UploadVideoRequestActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void a(Exception exception) {
    }
}
