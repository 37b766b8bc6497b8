/**
 * Stand-in for com.google.android.material.snackbar.Snackbar: shows its text in a bar at the bottom
 * of the window's content frame and removes it when its time is up. The app sets its action only
 * without a listener, which shows no button.
 */
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final View anchor;
    private final CharSequence text;
    private final int duration;

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.text = text;
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /** Without a listener there is no button. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        // Text and listener are both ignored, so no button ever shows here, whereas the real
        // Snackbar shows an action button whenever it gets text and a non-null listener.
        return this;
    }

    public void show() {
        ViewGroup parent = contentFrame(anchor);
        LinearLayout bar = new LinearLayout(anchor.getContext());
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (14 * anchor.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(anchor.getContext());
        message.setText(text);
        message.setTextColor(0xFFFFFFFF);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Any duration other than LENGTH_SHORT lasts 2750 ms here, while the real Snackbar takes
        // other positive values as milliseconds.
        bar.postDelayed(() -> parent.removeView(bar), duration == LENGTH_SHORT ? 1500 : 2750);
    }

    /** The window's content frame (android.R.id.content) holding the view, or the outermost frame. */
    private static ViewGroup contentFrame(View view) {
        ViewGroup frame = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) {
                frame = (FrameLayout) v;
                if (v.getId() == android.R.id.content) {
                    break;
                }
            }
        }
        return frame;
    }
}
