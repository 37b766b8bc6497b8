package com.renrevia.statussaver.fragment;

import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.renrevia.statussaver.LoginActivity;

/**
 * Upload button handler. The videoAd check runs on every click, then a non-null getCurrentUser() opens the
 * link dialog; otherwise LoginActivity starts.
 */
class UploadClickListener implements View.OnClickListener {
    final UploadsFragment fragment;

    UploadClickListener(UploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.videoAd.isLoaded()){
            fragment.videoAd.show();
        }
        if(FirebaseAuth.getInstance().getCurrentUser()!=null){
            UploadLinkFragment linkDialog=UploadLinkFragment.newInstance();
            linkDialog.setListener(new UploadSubmitHandler(this,linkDialog));
            linkDialog.show(fragment.getActivity().getSupportFragmentManager(),"tag");
        }else{
            fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
        }
    }
}
