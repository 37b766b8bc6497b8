package com.renrevia.statussaver.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class UploadButtonClickListener implements View.OnClickListener {

    final UploadLinkFragment _this;

    UploadButtonClickListener(UploadLinkFragment _this){
        this._this = _this;
    }

    /**
     * The checks stop at the first failure: empty link, empty title, a category containing
     * "Select", then a link not starting with the group-invite prefix (case-insensitive).
     */
    public void onClick(View v) {
        _this.link = _this.linkInput.getText().toString();
        _this.title = _this.titleInput.getText().toString();
        _this.category = _this.categorySpinner.getSelectedItem().toString();
        if (TextUtils.isEmpty(_this.link)) {
            _this.linkInput.setError("Required");
        } else if (TextUtils.isEmpty(_this.title)) {
            _this.titleInput.setError("Required");
        } else if (_this.category.contains("Select")) {
            Toast.makeText(_this.getContext(), "Select Category", Toast.LENGTH_SHORT).show();
        } else if (!_this.link.toLowerCase().startsWith("https://chat.whatsapp.com")) {
            Toast.makeText(_this.getActivity(), "Please Enter A Valid WhatsApp Group Link", Toast.LENGTH_LONG).show();
        } else {
            // listener is used without a null check, so setListener must have been called before
            // Done is pressed.
            _this.listener.onSubmit(_this.title, _this.link, _this.category);
            _this.dismiss();
        }
    }
}
