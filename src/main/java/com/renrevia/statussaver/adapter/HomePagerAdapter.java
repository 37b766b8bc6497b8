/*
 * Supplies the tab labels by index and builds a new fragment each time the pager asks getItem for
 * one.
 */
package com.renrevia.statussaver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrevia.statussaver.fragment.SavedFragment;
import com.renrevia.statussaver.fragment.StatusVideosFragment2;
import com.renrevia.statussaver.fragment.StatusesFragment;

/**
 * Three tabs backed by StatusesFragment, StatusVideosFragment2 and SavedFragment. pageCount,
 * titles and the cases in getItem must stay in step.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    Integer pageCount = 3;
    /**
     * Index i labels the fragment that getItem returns for i, for example 1 gives "Videos" beside
     * StatusVideosFragment2. getPageTitle throws for any index past 2.
     */
    String[] titles = {"Images", "Videos", "Saved"};
    int position;

    public HomePagerAdapter( FragmentManager fm ) {
        super( fm );
        getItem(position);

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle( int position ) {

        return titles[position];
    }

    @Override
    public Fragment getItem( int position ) {
        switch (position) {
            case 0:
                return new StatusesFragment();
            case 1:
                return new StatusVideosFragment2();
            case 2:
                return new SavedFragment();
            // Positions past 2 yield null, and getCount stops the pager from asking for them.
            default:
                return null;
        }
    }

}
