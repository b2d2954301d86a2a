/*
 * Maps an ad type to one of the SDK's own adapters. All three share HippoResAd's load from
 * requestRes, and the null returned for any other type becomes an error in HippoBaseAd.load.
 */
package com.dralelix.ads.platform.hippo;

import com.dralelix.ads.base.AbsBaseAdRealize;

/**
 * Makes the adapters of the SDK's own ads (platform "hippo" in the server's setup).
 */
public class HippoAdFactory {

    public static AbsBaseAdRealize create(String adType, String appId, String hippoPlacementId, String platformAppId) {
        switch (adType) {
            case "banner":
                return new HippoBanner(appId, hippoPlacementId);
            case "native-float-video":
                return new HippoFloatVideo(appId, hippoPlacementId);
            case "native":
                // Native gets the plain HippoResAd, which loads a creative but shows nothing.
                return new HippoResAd(appId, hippoPlacementId);
            default:
                return null;
        }
    }
}
