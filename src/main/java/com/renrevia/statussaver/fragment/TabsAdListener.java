package com.renrevia.statussaver.fragment;

import com.google.android.gms.ads.AdListener;

/**
 * 8 is View.GONE and 0 is View.VISIBLE; the banner is either hidden or shown.
 */
class TabsAdListener extends AdListener {
   final StatusTabsFragment fragment;

   TabsAdListener(StatusTabsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      this.fragment.adView.setVisibility(8);
   }

   @Override
   public void onAdLoaded() {
      this.fragment.adView.setVisibility(0);
   }
}
