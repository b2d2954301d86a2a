/*
 * A banner placement. It differs from the base only in showing itself when it loads, if
 * Simpleton's currentShowBanner set holds its id.
 */
package com.dralelix.ads;

import com.dralelix.ads.simple.Simpleton;

public class HippoBannerAd extends HippoBaseAd {

    public HippoBannerAd(String hippoPlacementId) {
        super(hippoPlacementId, "banner");
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * A banner that the app asked to show before it had loaded shows itself now.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // A banner that is not in the set only loads, and waits for an explicit show.
        if (Simpleton.currentShowBanner.contains(hippoPlacementId)) {
            reShow();
        }
    }

    public void reShow() {
        show();
    }

    public void hideBanner() {
        hide();
    }
}
