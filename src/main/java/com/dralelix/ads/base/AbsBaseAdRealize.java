/*
 * Adapters sit between an ad network and their HippoBaseAd. The owner sets itself, then calls init
 * and onLoad. The adapter reports back through the on*Event methods, each of which only posts the
 * matching HippoBaseAd call through toOwner. Subclasses implement loading, showing and data, and
 * may override detachAd.
 */
package com.dralelix.ads.base;

import android.content.Context;

import com.dralelix.ads.HippoBaseAd;
import com.dralelix.thread.CoreThreadManager;

import java.util.function.Consumer;

/**
 * An ad network's adapter for one ad type. The Hippo ad that loads through it owns it and gets
 * each of its events, posted to the main looper: an adapter finishes what it does around an event
 * (such as destroying a closed ad) before the app's listener reacts to it (by loading again).
 */
public abstract class AbsBaseAdRealize {
    protected Context mContext;
    /**
     * The app's id with the SDK's server.
     */
    protected final String mAppId;
    /**
     * The hippo placement id the adapter was made for.
     */
    protected String mCurrentAdID;
    /**
     * Set by HippoBaseAd.load before every init. getAdShowType throws a NullPointerException if it
     * is called before this is set.
     */
    private HippoBaseAd mAdOwner;

    public AbsBaseAdRealize(String appId, String placementId) {
        mAppId = appId;
        mCurrentAdID = placementId;
    }

    public void setAdOwner(HippoBaseAd owner) {
        mAdOwner = owner;
    }

    /**
     * @param platformAppId the ad network's id for the app, from the server's setup
     */
    public void init(Context context, String platformAppId) {
        mContext = context;
    }

    public String getAdID() {
        return mCurrentAdID;
    }

    public String getAdShowType() {
        return mAdOwner.getAdType();
    }

    /**
     * The adId arguments of these events are not read; every event goes to the owner.
     */
    public void onAdLoadFinishEvent(String adId) {
        toOwner(HippoBaseAd::onAdLoaded);
    }

    public void onAdErrorEvent(int code, String message) {
        toOwner(owner -> owner.onAdError(code, message));
    }

    public void onAdShowedEvent(String adId) {
        toOwner(HippoBaseAd::onAdShow);
    }

    public void onAdClickedEvent(String adId) {
        toOwner(HippoBaseAd::onAdClick);
    }

    public void onAdClosedEvent(String adId) {
        toOwner(HippoBaseAd::onAdClose);
    }

    public void onVideoPlayStart(String adId) {
        toOwner(HippoBaseAd::onVideoPlayStart);
    }

    /**
     * The video was watched to its end: the reward.
     */
    public void onVideoPlayEnd(String adId) {
        toOwner(HippoBaseAd::onVideoReward);
    }

    private void toOwner(Consumer<HippoBaseAd> event) {
        // The owner is read when the event fires, not when the posted task runs, so the event goes
        // to the ad that owned the adapter at that moment.
        final HippoBaseAd owner = mAdOwner;
        CoreThreadManager.runOnUiDelayedThread(() -> event.accept(owner), 0);
    }

    /**
     * Loads the ad network's placement; the result comes back as a load-finish or error event.
     */
    public abstract void onLoad(String placementId, int priority);

    public abstract void notifyToData(Object data);

    /**
     * Shows the loaded ad on the given activity.
     */
    public abstract void onAttachToScreen(Context context);

    /**
     * Takes the ad off the screen.
     */
    public void detachAd() {
    }
}
