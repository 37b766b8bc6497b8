/**
 * Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (an ad service):
 * MobileAds.getRewardedVideoAdInstance(Context) gives one that never loads.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
