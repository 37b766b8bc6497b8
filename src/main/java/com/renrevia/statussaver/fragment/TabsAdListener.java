/*
 * Toggles StatusTabsFragment's banner through its package-private adView field: a failed load sets
 * GONE so the banner takes no layout space, and a loaded ad sets VISIBLE.
 */
package com.renrevia.statussaver.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The banner is either hidden or shown.
 */
class TabsAdListener extends AdListener {
   final StatusTabsFragment fragment;

   TabsAdListener(StatusTabsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      this.fragment.adView.setVisibility(View.GONE);
   }

   @Override
   public void onAdLoaded() {
      this.fragment.adView.setVisibility(View.VISIBLE);
   }
}
