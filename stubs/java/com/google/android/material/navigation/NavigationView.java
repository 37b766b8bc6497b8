/**
 * Stand-in for com.google.android.material.navigation.NavigationView (obfuscated: a(int) =
 * getHeaderView, nested a_2 = OnNavigationItemSelectedListener with a(MenuItem)). A vertical list
 * with the app:headerLayout header on top and one row per item of the app:menu menu; a tap on a
 * row reports its MenuItem to the listener.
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

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {
    private final List<View> headers = new ArrayList<>();
    private final Menu menu;
    private a_2 listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        setClickable(true);
        menu = new PopupMenu(context, this).getMenu();
        int headerAttr = appAttr("headerLayout");
        int menuAttr = appAttr("menu");
        int headerLayout = 0;
        int menuRes = 0;
        if (attrs != null && headerAttr != 0 && menuAttr != 0) {
            // obtainStyledAttributes wants the attribute ids in ascending order
            boolean headerFirst = headerAttr < menuAttr;
            TypedArray a = context.obtainStyledAttributes(attrs, headerFirst
                    ? new int[] {headerAttr, menuAttr} : new int[] {menuAttr, headerAttr});
            headerLayout = a.getResourceId(headerFirst ? 0 : 1, 0);
            menuRes = a.getResourceId(headerFirst ? 1 : 0, 0);
            a.recycle();
        }
        if (headerLayout != 0) {
            View header = LayoutInflater.from(context).inflate(headerLayout, this, false);
            headers.add(header);
            addView(header);
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
            addRows(menu);
        }
    }

    private int appAttr(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    /** One row per visible item; a submenu gives a title row followed by its own items. */
    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.hasSubMenu() ? 14 : 16);
            if (item.getIcon() != null) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(pad);
            }
            addView(row);
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
            } else {
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.a(item);
                    }
                });
            }
        }
    }

    public void setNavigationItemSelectedListener(a_2 itemListener) {
        listener = itemListener;
    }

    /** getHeaderView. */
    public View a(int index) {
        return headers.get(index);
    }

    /** The menu inflated from app:menu. */
    public Menu getMenu() {
        return menu;
    }

    /** OnNavigationItemSelectedListener: a(item) = onNavigationItemSelected. */
    public interface a_2 {
        boolean a(MenuItem item);
    }
}
