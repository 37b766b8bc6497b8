/** Stand-in for com.google.android.gms.ads.reward.RewardItem: never made, as no rewarded ad loads. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
