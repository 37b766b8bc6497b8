package com.renrevia.statussaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.renrevia.statussaver.R;
import com.renrevia.statussaver.adapter.HomePagerAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts a tab strip bound to a view pager, with a banner ad above or below.
 */
public class StatusTabsFragment extends b.l.a.h {
   private TabLayout tabLayout;
   AdView adView;

   /**
    * Takes no arguments; each call returns a new fragment.
    */
   public static StatusTabsFragment newInstance() {
      return new StatusTabsFragment();
   }

   @Override
   public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_wa, container, false);
      this.adView = (AdView)view.findViewById(R.id.adView);
      com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();
      this.adView.a(adRequest);
      ViewPager pager = (ViewPager)view.findViewById(R.id.viewPager);
      HomePagerAdapter pagerAdapter = new HomePagerAdapter(this.i());
      pager.setAdapter(pagerAdapter);
      this.tabLayout = (TabLayout)view.findViewById(R.id.status_tabs);
      // setupWithViewPager builds one tab per pager page and takes the tab titles from the
      // adapter.
      this.tabLayout.setupWithViewPager(pager);
      this.adView.setAdListener(new TabsAdListener(this));
      return view;
   }
}
