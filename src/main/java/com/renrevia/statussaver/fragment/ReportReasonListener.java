/*
 * Turns the chosen row of the report dialog into a reason and reports the post whose index was
 * fixed when the listener was built.
 */
package com.renrevia.statussaver.fragment;

import android.content.DialogInterface;

class ReportReasonListener implements DialogInterface.OnClickListener {
    final UploadsFragment fragment;
    final int postIndex;

    ReportReasonListener(UploadsFragment fragment, int postIndex) {
        this.fragment = fragment;
        this.postIndex = postIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row 0 reports Nudity, 1 Violence and 2 Harassment; any other row reports nothing.
        switch(which) {
            case 0:
                fragment.reportPost(this.postIndex, "Nudity");
                return;
            case 1:
                fragment.reportPost(this.postIndex, "Violence");
                return;
            // Falling through to the empty default ends the same way a return would.
            case 2:
                fragment.reportPost(this.postIndex, "Harassment");
            default:
        }
    }
}
