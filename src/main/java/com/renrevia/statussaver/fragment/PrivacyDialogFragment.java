package com.renrevia.statussaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renrevia.statussaver.R;

/**
 * Dialog fragment shown full screen, with one button handled by PrivacyButtonListener.
 */
public class PrivacyDialogFragment extends b.l.a.d_2 {

    /**
     * Create a new instance of the {@link PrivacyDialogFragment}.
     */
    public static PrivacyDialogFragment newInstance() {

        return new PrivacyDialogFragment();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_removed_account_dialog, container, false);

        // The layout must contain btnReadPrivacy; otherwise findViewById gives null and the next
        // line throws.
        final Button btnReadPrivacy = (Button) view.findViewById(R.id.btnReadPrivacy);

        btnReadPrivacy.setOnClickListener(new PrivacyButtonListener(this));
        return view;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // full-screen dialog style
        b(0, R.style.FullscreenDialogTheme);
    }
}
