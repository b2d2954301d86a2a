/*
 * One shared settings object. HippoSdk.init writes reLoadInterval from each setup answer.
 */
package com.dralelix.ads.extra;

/**
 * Settings that the server's ad setup may change.
 */
public class AdsExtraConfig {
    private static final AdsExtraConfig instance = new AdsExtraConfig();

    /**
     * Seconds before a failed load is tried again.
     */
    public int reLoadInterval = 30;

    public static AdsExtraConfig getInstance() {
        return instance;
    }
}
