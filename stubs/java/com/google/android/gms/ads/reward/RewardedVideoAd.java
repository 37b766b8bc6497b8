/** Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (an ad service): MobileAds.a(Context) gives one that never loads. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    /** isLoaded. */
    boolean O();

    /** show. */
    void w();
}
