/*
 * Shows a banner ad above a ViewPager whose pages come from HomePagerAdapter, with a TabLayout
 * bound to the pager so each page gets a tab. The ad request starts at once, and TabsAdListener
 * then hides or shows the banner by the load result.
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
import com.renrevia.statussaver.adapter.HomePagerAdapter;

public class StatusTabsFragment extends Fragment {
   private TabLayout tabLayout;
   AdView adView;

   public static StatusTabsFragment newInstance() {
      return new StatusTabsFragment();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_wa, container, false);
      this.adView = view.findViewById(R.id.adView);
      AdRequest adRequest = new AdRequest.Builder().build();
      this.adView.loadAd(adRequest);
      ViewPager pager = view.findViewById(R.id.viewPager);
      // The child fragment manager ties the page fragments to this fragment's lifecycle, since the
      // pages live inside it.
      HomePagerAdapter pagerAdapter = new HomePagerAdapter(this.getChildFragmentManager());
      pager.setAdapter(pagerAdapter);
      this.tabLayout = view.findViewById(R.id.status_tabs);
      this.tabLayout.setupWithViewPager(pager);
      this.adView.setAdListener(new TabsAdListener(this));
      return view;
   }
}
