/**
 * Stand-in for androidx.viewpager.widget.PagerAdapter (obfuscated members: a(ViewGroup, int,
 * Object) = destroyItem, b() = notifyDataSetChanged). Supplies the pages of the ViewPager stand-in;
 * every member is concrete because subclasses override only some of them.
 */
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observers = new DataSetObservable();

    public int getCount() {
        return 0;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds the page for the position to the container and returns the object standing for it. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem not implemented");
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** destroyItem: removes the page's view. */
    public void a(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /** The page's new position, POSITION_UNCHANGED, or POSITION_NONE when it is gone. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** notifyDataSetChanged: the pager brings its pages up to date. */
    public void b() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
