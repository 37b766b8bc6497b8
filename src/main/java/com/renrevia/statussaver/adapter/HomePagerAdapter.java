package com.renrevia.statussaver.adapter;

import b.l.a.h;
import b.l.a.n;
import b.l.a.y;

import com.renrevia.statussaver.fragment.SavedFragment;
import com.renrevia.statussaver.fragment.StatusesFragment;
import com.renrevia.statussaver.fragment.StatusVideosFragment2;

/**
 * Three tabs backed by StatusesFragment, StatusVideosFragment2 and SavedFragment. pageCount,
 * titles and the cases in c must stay in step.
 */
public class HomePagerAdapter extends y {
    Integer pageCount = 3;
    String[] titles = {"Images", "Videos", "Saved"};
    int position;

    public HomePagerAdapter( n fm ) {
        super( fm );
        c(position);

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
                final StatusesFragment image = new StatusesFragment();
                return image;
            case 1:
                final StatusVideosFragment2 video = new StatusVideosFragment2();
                return video;
            case 2:
                final SavedFragment saved = new SavedFragment();
                return saved;
            default:
                return null;
        }
    }

}
