/**
 * Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is the fragment
 * getItem(position), added to the pager (the container) through the given FragmentManager at once,
 * detached when the pager drops the page and attached again when it comes back.
 */
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are cached here by position; the real adapter looks an existing page up by tag in
        // the manager and calls getItem only when none is found.
        Fragment page = pages.get(position);
        if (page == null) {
            page = getItem(position);
            pages.put(position, page);
        }
        android.app.FragmentManager fm = manager.manager;
        if (fm.isDestroyed()) {
            return page;
        }
        Fragment.Host host = page.host();
        android.app.FragmentTransaction transaction = fm.beginTransaction();
        if (!host.isAdded()) {
            transaction.add(container.getId(), host, "page:" + container.getId() + ":" + position);
        } else if (host.isDetached()) {
            transaction.attach(host);
        }
        transaction.commitNowAllowingStateLoss();
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment.Host host = ((Fragment) object).host();
        android.app.FragmentManager fm = manager.manager;
        if (!fm.isDestroyed() && host.isAdded() && !host.isDetached()) {
            fm.beginTransaction().detach(host).commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
