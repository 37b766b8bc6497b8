package com.renrevia.statussaver.adapter;

import b.l.a.h;
import b.l.a.n;
import b.l.a.y;

import com.renrevia.statussaver.fragment.SavedFragment2;
import com.renrevia.statussaver.fragment.StatusImagesFragment;
import com.renrevia.statussaver.fragment.StatusVideosFragment;

/**
 * Three tabs: images, videos and saved. pageCount, titles and the cases in c must stay in step. A
 * position past the end of titles throws.
 */
public class MainPagerAdapter extends y {
    Integer pageCount = 3;
    String[] titles = {"Images", "Videos", "Saved"};

    public MainPagerAdapter( n fm ) {
        super( fm );
    }

    @Override
    public int a() {

        return pageCount;
    }

    @Override
    public CharSequence a( int position ) {

        return titles[position];
    }

    @Override
    public h c( int position ) {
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
