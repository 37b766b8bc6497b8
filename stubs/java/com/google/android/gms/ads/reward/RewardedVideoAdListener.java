/**
 * Stand-in for com.google.android.gms.ads.reward.RewardedVideoAdListener. M, R, S, o and p are the
 * opened/started/closed/left-application/completed callbacks (order unknown); W is loaded.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void M();

    void R();

    void S();

    /** onRewardedVideoAdLoaded. */
    void W();

    void o();

    void p();
}
