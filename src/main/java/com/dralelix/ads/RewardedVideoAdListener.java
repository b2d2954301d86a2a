/*
 * Adds video start and the reward, which HippoBaseAd forwards only to listeners of this type.
 */
package com.dralelix.ads;

public interface RewardedVideoAdListener extends InterstitialAdListener {
    void onVideoPlayStart();

    void onVideoReward();
}
