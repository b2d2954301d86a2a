/*
 * A rewarded placement whose objects are shared: the constructor is private, and getInstance keeps
 * one object per id in a concurrent map.
 */
package com.dralelix.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HippoRewardedVideoAd extends HippoBaseAd {
    private static final Map<String, HippoRewardedVideoAd> instances = new ConcurrentHashMap<>();

    private HippoRewardedVideoAd(String hippoPlacementId) {
        super(hippoPlacementId, "reward");
    }

    /**
     * One ad per placement id.
     */
    public static HippoRewardedVideoAd getInstance(String hippoPlacementId) {
        // computeIfAbsent creates the ad atomically, so concurrent callers asking for the same id
        // get the same object. Instances are never removed.
        return instances.computeIfAbsent(hippoPlacementId, HippoRewardedVideoAd::new);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }
}
