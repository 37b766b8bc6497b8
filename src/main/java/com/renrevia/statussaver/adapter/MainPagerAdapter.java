package com.renrevia.statussaver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrevia.statussaver.fragment.SavedFragment2;
import com.renrevia.statussaver.fragment.StatusImagesFragment;
import com.renrevia.statussaver.fragment.StatusVideosFragment;

/**
 * Three tabs: images, videos and saved. pageCount, titles and the cases in c must stay in step. A
 * position past the end of titles throws.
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
                final StatusImagesFragment image = new StatusImagesFragment();
                return image;
            case 1:
                final StatusVideosFragment video = new StatusVideosFragment();
                return video;
            case 2:
                final SavedFragment2 saved = new SavedFragment2();
                return saved;
            default:
                return null;
        }
    }

}
