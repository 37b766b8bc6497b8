/**
 * Stand-in for androidx.fragment.app.FragmentPagerAdapter (obfuscated name b.l.a.y): each page is
 * the fragment c(position), added to the pager (the container) through the given FragmentManager
 * at once, detached when the pager drops the page and attached again when it comes back.
 */
package b.l.a;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class y extends PagerAdapter {
    private final n manager;
    private final SparseArray<h> pages = new SparseArray<>();

    public y(n manager) {
        this.manager = manager;
    }

    /** getItem. */
    public abstract h c(int position);

    /** getCount. */
    public abstract int a();

    /** getPageTitle. */
    public CharSequence a(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        h page = pages.get(position);
        if (page == null) {
            page = c(position);
            pages.put(position, page);
        }
        FragmentManager fm = manager.manager;
        if (fm.isDestroyed()) {
            return page;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (!page.isAdded()) {
            transaction.add(container.getId(), page, "page:" + container.getId() + ":" + position);
        } else if (page.isDetached()) {
            transaction.attach(page);
        }
        transaction.commitNowAllowingStateLoss();
        return page;
    }

    /** destroyItem. */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        h page = (h) object;
        FragmentManager fm = manager.manager;
        if (!fm.isDestroyed() && page.isAdded() && !page.isDetached()) {
            fm.beginTransaction().detach(page).commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((h) object).getView() == view;
    }
}
