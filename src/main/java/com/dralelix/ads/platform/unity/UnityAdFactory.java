/*
 * Picks the Unity adapter for an ad type and hands it the app and placement ids. Only the rewarded
 * adapter also gets gameId.
 */
package com.dralelix.ads.platform.unity;

import com.dralelix.ads.base.AbsBaseAdRealize;

public class UnityAdFactory {

    /**
     * The adapter for an ad type ("reward", "interest"), or null for one that Unity does not serve
     * here. Both are single instances, shared by all Unity placements.
     */
    public static AbsBaseAdRealize create(String adType, String appId, String hippoPlacementId, String gameId) {
        // A null adType throws NullPointerException from this switch. An unknown type returns null
        // instead.
        switch (adType) {
            case "reward":
                return UnityRewardedVideo.getInstance(appId, hippoPlacementId, gameId);
            case "interest":
                return UnityInterstitial.getInstance(appId, hippoPlacementId);
            default:
                return null;
        }
    }
}
