/**
 * Stand-in for androidx.viewpager.widget.ViewPager: a frame that shows the current page of its
 * PagerAdapter and hides the other pages. Pages are made after the pager is attached (a fragment
 * adapter needs its parent fragment's view in place), on setCurrentItem and after the adapter's
 * notifyDataSetChanged().
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the real ViewPager, there is no swiping, scrolling or page animation: the page changes
 * only through setCurrentItem.
 */
public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int current;
    private PageTransformer transformer;
    private boolean populateQueued;
    private Map<Integer, Object> pages = new HashMap<>();
    private final List<Runnable> pageListeners = new ArrayList<>();
    private final Runnable populateTask = this::populate;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        adapter = newAdapter;
        adapter.registerDataSetObserver(observer);
        queuePopulate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Pages are made when first shown and kept, so the limit changes nothing here. */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = item;
        refresh();
    }

    /** The transformer is told the shown page is at position 0. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        // reverseDrawingOrder is ignored, as only one page is ever visible.
        transformer = pageTransformer;
    }

    /** Runs the listener after every page change or adapter change (TabLayout follows the pager). */
    public void addPageListener(Runnable listener) {
        pageListeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        queuePopulate();
    }

    private void dataSetChanged() {
        Map<Integer, Object> old = pages;
        pages = new HashMap<>();
        int count = adapter.getCount();
        for (Map.Entry<Integer, Object> page : old.entrySet()) {
            int position = adapter.getItemPosition(page.getValue());
            if (position == PagerAdapter.POSITION_UNCHANGED) {
                position = page.getKey();
            }
            if (position == PagerAdapter.POSITION_NONE || position >= count) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
            } else {
                pages.put(position, page.getValue());
            }
        }
        refresh();
    }

    /** Shows the current page now when the pager is in a window, otherwise once it is. */
    private void refresh() {
        if (isAttachedToWindow() && !populateQueued) {
            populate();
        } else {
            queuePopulate();
        }
    }

    private void queuePopulate() {
        if (!populateQueued) {
            populateQueued = true;
            post(populateTask);
        }
    }

    private void populate() {
        populateQueued = false;
        if (!isAttachedToWindow()) { // attaching queues it again
            return;
        }
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        if (count > 0 && !pages.containsKey(current)) {
            pages.put(current, adapter.instantiateItem(this, current));
        }
        Object shown = pages.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isShown = shown != null && adapter.isViewFromObject(child, shown);
            child.setVisibility(isShown ? VISIBLE : GONE);
            if (isShown && transformer != null) {
                transformer.transformPage(child, 0f);
            }
        }
        for (Runnable listener : new ArrayList<>(pageListeners)) {
            listener.run();
        }
    }

    /** Transforms a page for its offset from the centre (0 = shown). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
