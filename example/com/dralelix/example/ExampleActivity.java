/*
 * Drives the SDK from an activity. onCreate registers this activity as Simpleton's listener,
 * starts the SDK, and asks for one placement of each ad type only after init succeeds. Load
 * results then arrive at onAdLoadSucceed, which shows each placement the first time it loads.
 * onAdShown takes a banner down again as soon as it is up. The shown set is the only state, and it
 * keeps every placement to one show.
 */
package com.dralelix.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.dralelix.ads.HippoSDKInitListener;
import com.dralelix.ads.simple.Simpleton;
import com.dralelix.ads.simple.SimpletonListener;

import java.util.HashSet;
import java.util.Set;

/**
 * An app's screen: it starts the SDK with the stand-in server's app, loads one placement of each
 * ad type, shows each once it has loaded, and hides the banner once it was shown.
 */
public class ExampleActivity extends Activity implements SimpletonListener {
    public static final String TAG = "example";
    /**
     * Placement ids that have been shown once. The set only grows, so no placement is shown twice
     * while this activity lives.
     */
    private final Set<String> shown = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        Simpleton.logMode();
        // The listener is set before init, and so before any of the loads that onInitSuccess
        // starts, so their events always have a receiver.
        Simpleton.setSimpletonListener(this);
        Simpleton.init(this, "demo_app", "demo_key", new HippoSDKInitListener() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "onInitSuccess");
                Simpleton.initRewardedVideoAd("video_fb");
                Simpleton.initInterstitialAd("inter_unity");
                Simpleton.initBannerAd("banner_1");
                Simpleton.initFloatVideoAd("float_1");
                Simpleton.initNativeAd("native_1");
            }

            @Override
            public void onInitFailed(String message) {
                Log.i(TAG, "onInitFailed " + message);
            }
        });
    }

    @Override
    public void onAdLoadSucceed(String adType, String hippoPlacementId) {
        Log.i(TAG, "onAdLoadSucceed " + adType + " " + hippoPlacementId);
        // Set.add returns false for an id already present, so a second load of the same placement,
        // such as a reload, returns here without showing it again.
        if (!shown.add(hippoPlacementId)) {
            return;
        }
        switch (adType) {
            case "reward":
                Simpleton.showVideoAd(hippoPlacementId, "example");
                break;
            case "interest":
                Simpleton.showInterstitialAd(hippoPlacementId, "example");
                break;
            case "banner":
                Simpleton.showBannerAd(hippoPlacementId, "example");
                break;
            // Any adType other than the three above lands here. The rect from (20, 40) to (340,
            // 220) is 320 wide and 180 high, the same two values as the style.
            default:
                Simpleton.setFloatVideoStyle(hippoPlacementId, 180, 320);
                Simpleton.setFloatVideoRect(hippoPlacementId, 20, 40, 340, 220);
                Simpleton.showFloatVideoAd(hippoPlacementId, "example");
        }
    }

    @Override
    public void onAdLoadError(String adType, String message) {
        Log.i(TAG, "onAdLoadError " + adType + " " + message);
    }

    @Override
    public void onAdShown(String adType, String hippoPlacementId) {
        Log.i(TAG, "onAdShown " + adType + " " + hippoPlacementId);
        // Hiding right after the shown event means a banner appears only briefly; the other types
        // are left to close on their own.
        if ("banner".equals(adType)) {
            Simpleton.hideBannerAd(hippoPlacementId);
        }
    }

    @Override
    public void onAdClicked(String adType, String hippoPlacementId) {
        Log.i(TAG, "onAdClicked " + adType + " " + hippoPlacementId);
    }

    @Override
    public void onAdClosed(String adType, String hippoPlacementId) {
        Log.i(TAG, "onAdClosed " + adType + " " + hippoPlacementId);
    }

    @Override
    public void onVideoCompleteRewarded(String hippoPlacementId) {
        Log.i(TAG, "onVideoCompleteRewarded " + hippoPlacementId);
    }
}
