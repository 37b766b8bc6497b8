/**
 * Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton: a round
 * button showing its android:src icon.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // A fixed fill, unlike the real button, which takes its colour from app:backgroundTint or
        // the theme.
        circle.setColor(0xFFE91E63);
        setBackground(circle);
    }
}
