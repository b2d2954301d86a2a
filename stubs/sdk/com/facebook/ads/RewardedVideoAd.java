// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here:
// only the members this project calls. Shown, it logs its impression, is watched to the end and
// closes.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StubAd {
    private RewardedVideoAdListener listener;

    /**
     * Context is ignored here; Facebook's RewardedVideoAd uses it to load and play the video.
     */
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
