/*
 * Builds a screen with a banner ad above a tabbed ViewPager. onCreateView inflates the layout,
 * starts the banner request, gives the pager a MainPagerAdapter on the child fragment manager and
 * links it to the TabLayout. It then attaches an AdVisibilityListener, which reads the
 * package-visible adView field to show or hide the banner as loads succeed or fail.
 */
package com.renrevia.statussaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.renrevia.statussaver.R;
import com.renrevia.statussaver.adapter.MainPagerAdapter;

public class StatusTabsFragment2 extends Fragment {
    private TabLayout tabLayout;
    /**
     * Package-visible so AdVisibilityListener can toggle it; it is null until onCreateView runs.
     */
    AdView adView;

    public static StatusTabsFragment2 newInstance() {
        return new StatusTabsFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wa_b, container, false);

        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ViewPager viewPager = rootView.findViewById(R.id.bviewPager);
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        // Keeps two pages on each side of the current one alive, so moving between nearby tabs
        // doesn't recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout = rootView.findViewById(R.id.bstatus_tabs);
        tabLayout.setupWithViewPager(viewPager);

        adView.setAdListener(new AdVisibilityListener(this));
        return rootView;
    }
}
