/*
 * A native placement, ad type "native". Its listener gets only load, error and click events.
 */
package com.dralelix.ads;

public class HippoNativeAd extends HippoBaseAd {

    public HippoNativeAd(String hippoPlacementId) {
        super(hippoPlacementId, "native");
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
