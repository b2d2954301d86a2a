/*
 * An interstitial placement with ad type "interest", which the factories match to pick an adapter.
 */
package com.dralelix.ads;

public class HippoInterstitialAd extends HippoBaseAd {

    public HippoInterstitialAd(String hippoPlacementId) {
        super(hippoPlacementId, "interest");
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
