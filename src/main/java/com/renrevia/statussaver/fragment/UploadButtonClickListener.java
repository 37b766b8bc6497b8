/*
 * Validates the upload dialog's form when its done button is clicked. The link, title and chosen
 * category are first copied into the dialog's fields, then checked in order, stopping at the first
 * problem with a field error or a toast. Only a form that passes every check reaches the dialog's
 * OnSubmitListener, and the dialog is then dismissed.
 */
package com.renrevia.statussaver.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class UploadButtonClickListener implements View.OnClickListener {

    final UploadLinkFragment dialog;

    UploadButtonClickListener(UploadLinkFragment dialog){
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.link = dialog.linkInput.getText().toString();
        dialog.title = dialog.titleInput.getText().toString();
        dialog.category = dialog.categorySpinner.getSelectedItem().toString();
        if (TextUtils.isEmpty(dialog.link)) {
            dialog.linkInput.setError("Required");
        } else if (TextUtils.isEmpty(dialog.title)) {
            dialog.titleInput.setError("Required");
        } else if (dialog.category.contains("Select")) {
            Toast.makeText(dialog.getContext(), "Select Category", Toast.LENGTH_SHORT).show();
        } else if (!dialog.link.toLowerCase().startsWith("https://chat.whatsapp.com")) {
            Toast.makeText(dialog.getActivity(), "Please Enter A Valid WhatsApp Group Link", Toast.LENGTH_LONG).show();
        } else {
            dialog.listener.onSubmit(dialog.title, dialog.link, dialog.category);
            dialog.dismiss();
        }
    }
}
