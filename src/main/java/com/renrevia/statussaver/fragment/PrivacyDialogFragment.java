/*
 * Shows a full-screen dialog whose view comes from the fragment_removed_account_dialog layout, and
 * gives its btnReadPrivacy button a PrivacyButtonListener built with this fragment. The style is
 * set in onCreate, which runs before onCreateView.
 */
package com.renrevia.statussaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.renrevia.statussaver.R;

public class PrivacyDialogFragment extends DialogFragment {

    /**
     * Create a new instance of the {@link PrivacyDialogFragment}.
     */
    public static PrivacyDialogFragment newInstance() {

        return new PrivacyDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_removed_account_dialog, container, false);

        final Button btnReadPrivacy = view.findViewById(R.id.btnReadPrivacy);

        // findViewById returns null if the layout has no btnReadPrivacy, and this call would then
        // throw.
        btnReadPrivacy.setOnClickListener(new PrivacyButtonListener(this));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The setStyle call below passes 0, DialogFragment.STYLE_NORMAL, with the full-screen
        // theme. It must run before the dialog is created for the theme to apply.
        super.onCreate(savedInstanceState);
        // full-screen dialog style
        setStyle(0, R.style.FullscreenDialogTheme);
    }
}
