/**
 * Stand-in for androidx.viewpager.widget.PagerAdapter: supplies the pages of the ViewPager stand-in.
 */
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observers = new DataSetObservable();

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds the page for the position to the container and returns the object standing for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Removes the page for the position from the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** The page's new position, POSITION_UNCHANGED, or POSITION_NONE when it is gone. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** The pager brings its pages up to date. */
    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }
}
