package com.renrevia.statussaver.fragment;

/**
 * 8 is View.GONE and 0 is View.VISIBLE; the banner is either hidden or shown.
 */
class TabsAdListener extends com.google.android.gms.ads.b_2 {
   final StatusTabsFragment fragment;

   TabsAdListener(StatusTabsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(int errorCode) {
      this.fragment.adView.setVisibility(8);
   }

   @Override
   public void d() {
      this.fragment.adView.setVisibility(0);
   }
}
