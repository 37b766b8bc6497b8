/*
 * Shows or hides the owning StatusTabsFragment2's banner by load result: it is gone when an ad
 * fails to load and visible once one loads.
 */
package com.renrevia.statussaver.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {

final StatusTabsFragment2 owner;

AdVisibilityListener(StatusTabsFragment2 owner) {
        this.owner = owner;
        }

@Override
public void onAdFailedToLoad(int errorCode) {
        owner.adView.setVisibility(View.GONE);
        }

@Override
public void onAdLoaded() {
        owner.adView.setVisibility(View.VISIBLE);
        }
        }
