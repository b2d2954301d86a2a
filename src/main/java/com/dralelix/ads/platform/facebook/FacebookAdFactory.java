/*
 * Picks the Facebook adapter for an ad type. HippoBaseAd.load treats the null returned for any
 * other type as a setup error.
 */
package com.dralelix.ads.platform.facebook;

import com.dralelix.ads.base.AbsBaseAdRealize;

public class FacebookAdFactory {

    /**
     * The adapter for an ad type ("reward", "interest"), or null for one that Facebook does not
     * serve here.
     */
    public static AbsBaseAdRealize create(String adType, String appId, String hippoPlacementId, String platformAppId) {
        switch (adType) {
            case "reward":
                // Both adapters get the SDK's app id and the hippo placement id; the network's own
                // placement id comes later, through onLoad.
                return new FacebookRewardedVideo(appId, hippoPlacementId);
            case "interest":
                return new FacebookInterstitial(appId, hippoPlacementId);
            default:
                return null;
        }
    }
}
