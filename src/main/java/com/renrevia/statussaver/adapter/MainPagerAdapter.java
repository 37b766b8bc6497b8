package com.renrevia.statussaver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrevia.statussaver.fragment.SavedFragment2;
import com.renrevia.statussaver.fragment.StatusImagesFragment;
import com.renrevia.statussaver.fragment.StatusVideosFragment;

/**
 * Three tabs: images, videos and saved. pageCount, titles and the cases in getItem must stay in
 * step. A position past the end of titles throws.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    Integer pageCount = 3;
    String[] titles = {"Images", "Videos", "Saved"};

    public MainPagerAdapter( FragmentManager fm ) {
        super( fm );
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
        // Builds a new fragment on every call. Any position outside 0 to 2 returns null.
        switch (position) {
            case 0:
                return new StatusImagesFragment();
            case 1:
                return new StatusVideosFragment();
            case 2:
                return new SavedFragment2();
            default:
                return null;
        }
    }

}
