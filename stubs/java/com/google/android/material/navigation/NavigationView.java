/**
 * Stand-in for com.google.android.material.navigation.NavigationView: a vertical list with the
 * app:headerLayout header on top and one row per item of the app:menu menu; a tap on a row reports
 * its MenuItem to the listener.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    private final View header;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        int headerAttr = appAttr("headerLayout");
        int menuAttr = appAttr("menu");
        // obtainStyledAttributes wants the attribute ids in ascending order
        boolean headerFirst = headerAttr < menuAttr;
        TypedArray a = context.obtainStyledAttributes(attrs, headerFirst
                ? new int[] {headerAttr, menuAttr} : new int[] {menuAttr, headerAttr});
        int headerLayout = a.getResourceId(headerFirst ? 0 : 1, 0);
        int menuRes = a.getResourceId(headerFirst ? 1 : 0, 0);
        a.recycle();
        header = LayoutInflater.from(context).inflate(headerLayout, this, false);
        addView(header);
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        addRows(menu);
    }

    private int appAttr(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    /** One row per menu item. */
    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            // Only the title is shown; the real view also draws the item's icon and its checked
            // state.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            addView(row);
            // The returned boolean is ignored, while the real view marks the item checked when it
            // is true.
            row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener itemListener) {
        listener = itemListener;
    }

    /** The one header of app:headerLayout. */
    public View getHeaderView(int index) {
        return header;
    }

    /** Told which menu item was tapped. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
