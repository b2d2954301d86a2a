/*
 * Callbacks from the SDK to the app, one per step of an ad's life: load, show, click, close and
 * reward.
 */
package com.dralelix.ads.simple;

/**
 * The app's listener for Simpleton's ads. adType is "reward", "interest", "banner" or
 * "native-float-video".
 */
public interface SimpletonListener {
    void onAdLoadSucceed(String adType, String hippoPlacementId);

    /**
     * The error message takes the place of the placement id, e.g. "no ad setup for float_unknown".
     */
    void onAdLoadError(String adType, String message);

    void onAdShown(String adType, String hippoPlacementId);

    void onAdClicked(String adType, String hippoPlacementId);

    void onAdClosed(String adType, String hippoPlacementId);

    void onVideoCompleteRewarded(String hippoPlacementId);
}
