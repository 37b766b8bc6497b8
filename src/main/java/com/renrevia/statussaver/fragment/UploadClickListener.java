package com.renrevia.statussaver.fragment;

import android.content.Intent;
import android.view.View;

import com.renrevia.statussaver.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Upload button handler. The videoAd check runs on every click, then a non-null auth a() opens the
 * link dialog; otherwise LoginActivity starts.
 */
class UploadClickListener implements View.OnClickListener {
    final UploadsFragment fragment;

    UploadClickListener(UploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.videoAd.O()){
            fragment.videoAd.w();
        }
        if(FirebaseAuth.getInstance().a()!=null){
            UploadLinkFragment linkDialog=UploadLinkFragment.newInstance();
            linkDialog.setListener(new UploadSubmitHandler(this,linkDialog));
            linkDialog.a(fragment.d().m(),"tag");
        }else{
            fragment.a(new Intent(fragment.j(), LoginActivity.class));
        }
    }
}
