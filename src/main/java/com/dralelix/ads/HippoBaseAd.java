/*
 * Holds one placement's state between the app and a network adapter. load looks up the placement's
 * setup in HippoSdk, builds the adapter once through the factory for the setup's platform, and
 * asks it to load. The adapter's events come back through the on* methods on the main looper;
 * these update the loaded flag and pass each event on to the listener when the listener's
 * interface covers it. Subclasses only fix the ad type and the listener's type.
 */
package com.dralelix.ads;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.platform.facebook.FacebookAdFactory;
import com.dralelix.ads.platform.hippo.HippoAdFactory;
import com.dralelix.ads.platform.unity.UnityAdFactory;
import com.dralelix.debug.Console;

import org.json.JSONObject;

/**
 * One placement of the app: loaded through the adapter of the ad network that the server's setup
 * names for it, whose events it hands on to the app's listener.
 */
public abstract class HippoBaseAd {
    protected final String hippoPlacementId;
    private final String adType;
    protected NativeAdListener listener;
    /**
     * Made on the first load that finds a usable setup and reused by every later load, show and
     * hide. Until then show, hide and notifyToData do nothing.
     */
    private AbsBaseAdRealize adapter;
    private boolean loaded;

    HippoBaseAd(String hippoPlacementId, String adType) {
        this.hippoPlacementId = hippoPlacementId;
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }

    public void load() {
        // Cleared first, so isload is false while a load runs and stays false if the load fails.
        loaded = false;
        JSONObject placement = HippoSdk.getPlacement(hippoPlacementId);
        if (placement == null) {
            onAdError(-1, "no ad setup for " + hippoPlacementId);
            return;
        }
        // The adapter is created only once. A platform with no adapter for this ad type reports an
        // error and leaves adapter null, so the next load tries again.
        if (adapter == null) {
            adapter = createAdapter(placement.optString("platform"), placement.optString("appId"));
            if (adapter == null) {
                onAdError(-1, adType + " is not served by " + placement.optString("platform"));
                return;
            }
        }
        // The owner is set before init and onLoad so that this load's events reach this ad.
        adapter.setAdOwner(this);
        adapter.init(HippoSdk.getContext(), placement.optString("appId"));
        adapter.onLoad(placement.optString("placementId"), placement.optInt("priority"));
    }

    /**
     * platformAppId is the network's id for the app, while HippoSdk.getAppId is the SDK's own. An
     * unknown platform gives null, which load turns into an error event.
     */
    private AbsBaseAdRealize createAdapter(String platform, String platformAppId) {
        switch (platform) {
            case "facebook":
                return FacebookAdFactory.create(adType, HippoSdk.getAppId(), hippoPlacementId, platformAppId);
            case "unity":
                return UnityAdFactory.create(adType, HippoSdk.getAppId(), hippoPlacementId, platformAppId);
            case "hippo":
                return HippoAdFactory.create(adType, HippoSdk.getAppId(), hippoPlacementId, platformAppId);
            default:
                return null;
        }
    }

    /**
     * True from load-finish until the ad is shown, closed or fails.
     */
    public boolean isload() {
        return loaded;
    }

    /**
     * Shows the ad on the activity that HippoSdk.init was given.
     */
    public void show() {
        // Clearing the flag before showing means each load serves one show; a second show without
        // a new load finds isload false.
        loaded = false;
        if (adapter != null) {
            adapter.onAttachToScreen(HippoSdk.getContext());
        }
    }

    public void hide() {
        if (adapter != null) {
            adapter.detachAd();
        }
    }

    protected void notifyToData(Object data) {
        if (adapter != null) {
            adapter.notifyToData(data);
        }
    }

    public void onAdLoaded() {
        Console.logI(Console.TAG, adType + " loaded: " + hippoPlacementId);
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void onAdError(int code, String message) {
        Console.logI(Console.TAG, adType + " failed: " + hippoPlacementId + ", " + code + " " + message);
        loaded = false;
        if (listener != null) {
            listener.onAdError(code, message);
        }
    }

    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * The listeners form a chain (NativeAdListener, then BannerAdListener, then
     * InterstitialAdListener, then RewardedVideoAdListener or FloatVideoAdListener). So the shown
     * event reaches every listener type except a plain NativeAdListener.
     */
    public void onAdShow() {
        if (listener instanceof BannerAdListener) {
            ((BannerAdListener) listener).onAdShow();
        }
    }

    public void onAdClose() {
        loaded = false;
        // Close reaches interstitial, rewarded and float video listeners; the two video events
        // below reach rewarded listeners only.
        if (listener instanceof InterstitialAdListener) {
            ((InterstitialAdListener) listener).onAdClose();
        }
    }

    public void onVideoPlayStart() {
        if (listener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) listener).onVideoPlayStart();
        }
    }

    public void onVideoReward() {
        if (listener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) listener).onVideoReward();
        }
    }
}
