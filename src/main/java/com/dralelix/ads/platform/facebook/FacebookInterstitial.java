/*
 * Wraps the Facebook library's InterstitialAd. onLoad makes the ad on first use with the network's
 * placement id, a show happens only once the library reports the ad loaded, and detachAd destroys
 * it.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.facebook.ads.InterstitialAd;

public class FacebookInterstitial extends AbsBaseAdRealize {

    private InterstitialAd interstitialAd;

    FacebookInterstitial(String appId, String placementId) {
        super(appId, placementId);
    }

    @Override
    public void onLoad(String placementId, int priority) {
        // The ad object is kept between loads. After detachAd sets it to null, the next load
        // builds a fresh one.
        if (interstitialAd == null) {
            // mContext must already be set; HippoBaseAd.load does this by calling init just before
            // onLoad.
            interstitialAd = new InterstitialAd(mContext, placementId);
            interstitialAd.setAdListener(new FacebookInterstitialListener(this));
        }
        interstitialAd.loadAd();
    }

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // A show before the ad has loaded does nothing and raises no event.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void detachAd() {
        super.detachAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
