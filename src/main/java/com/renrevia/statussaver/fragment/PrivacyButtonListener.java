/*
 * A click listener that starts the License activity from the fragment's context through the
 * fragment's own startActivity.
 */
package com.renrevia.statussaver.fragment;

import android.content.Intent;
import android.view.View;

import com.renrevia.statussaver.License;

/**
 * Opens License, which shows the bundled privacy policy.
 */
class PrivacyButtonListener implements View.OnClickListener {
    final PrivacyDialogFragment fragment;

    PrivacyButtonListener(PrivacyDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), License.class));
    }
}
