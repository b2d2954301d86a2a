// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here:
// only the members this project calls. Shown, it is displayed, logs its impression and is
// dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StubAd {
    private InterstitialAdListener listener;

    /**
     * Context is ignored here; Facebook's InterstitialAd uses it to load and display ads.
     */
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onError(AdError error) {
        listener.onError(this, error);
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(this);
    }

    @Override
    void playThrough() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
