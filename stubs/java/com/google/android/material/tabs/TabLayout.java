/**
 * Stand-in for com.google.android.material.tabs.TabLayout: a row of tabs, one per page title of
 * a ViewPager's adapter; a tap on a tab shows its page and the current page's tab is marked.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addPageListener(this::sync);
        sync();
    }

    /** Rebuilds the tabs when the page count changed and marks the current page's tab. */
    private void sync() {
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        // Tabs are rebuilt only when the count differs, so a changed title with the same count
        // keeps its old text, whereas the real TabLayout repopulates on any adapter data change.
        if (getChildCount() != count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                addView(makeTab(adapter.getPageTitle(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == pager.getCurrentItem();
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setBackgroundColor(selected ? 0x33000000 : 0);
        }
    }

    private TextView makeTab(CharSequence title, int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setAllCaps(true);
        tab.setClickable(true);
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        return tab;
    }
}
