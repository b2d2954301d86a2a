/*
 * Drives the shared UnityAdsListener by hand. Init gets the application context, so the adapters
 * never call UnityAds.initialize and no placement turns ready by itself. Every ready, start, click
 * and finish callback therefore comes from the test. That lets one test time the 30-second load
 * timeout and the other check how each callback is routed to the reward or the interstitial
 * placement.
 */
package com.dralelix.ads.platform.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dralelix.ads.TestHost;
import com.dralelix.ads.simple.Simpleton;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK is given the application, no Activity, so Unity is never initialised here.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsListenerTest {

    @Before
    public void initSdkWithoutActivity() throws Exception {
        // startServer also clears the event log, so each test sees only its own callbacks.
        TestHost.startServer();
        TestHost host = new TestHost();
        Simpleton.setSimpletonListener(host);
        Simpleton.init(RuntimeEnvironment.getApplication(), "demo_app", "demo_key", host);
        TestHost.await("onInitSuccess");
    }

    @Test
    public void aLoadTimesOutAfter30sWhenUnityWasNeverInitialised() {
        Simpleton.initRewardedVideoAd("video_unity");

        // 29 000 ms of looper time falls just short of the 30 000 ms timeout, so no error may have
        // come yet. await then steps 100 ms at a time past the 30 s mark.
        TestHost.idle(29000);
        assertFalse(TestHost.events.contains("onAdLoadError reward load_timeout"));
        TestHost.await("onAdLoadError reward load_timeout");
    }

    @Test
    public void readyGoesByPlacementListAndTheRestByRewardedMode() {
        Simpleton.initRewardedVideoAd("video_unity");
        Simpleton.initInterstitialAd("inter_unity");
        UnityAdsListener listener = UnityAdsListener.getInstance(UnityAdFactory.create("reward", "demo_app", "video_unity", "unity_game_1"));
        UnityAdsListener.getInstance(UnityAdFactory.create("interest", "demo_app", "inter_unity", "unity_game_1"));

        // Ready callbacks are routed by placement name: "video" counts as the interstitial's load,
        // "rewardedVideo" as the rewarded video's.
        listener.onUnityAdsReady("video");
        TestHost.await("onAdLoadSucceed interest inter_unity");
        listener.onUnityAdsReady("rewardedVideo");
        TestHost.await("onAdLoadSucceed reward video_unity");
        // A second ready for the same placement adds no event; the final list holds one load per
        // placement.
        listener.onUnityAdsReady("rewardedVideo");

        // Start, click and finish follow rewardedMode, not the name. With it true, "video"
        // callbacks are reported as reward video_unity. A SKIPPED finish closes with no
        // onVideoCompleteRewarded.
        UnityAdsListener.rewardedMode = true;
        listener.onUnityAdsStart("video");
        listener.onUnityAdsClick("video");
        listener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        // With rewardedMode false, a COMPLETED finish on "rewardedVideo" is reported as the
        // interstitial's show and close, and brings no reward event.
        UnityAdsListener.rewardedMode = false;
        listener.onUnityAdsStart("rewardedVideo");
        listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        TestHost.await("onAdClosed interest inter_unity");

        // Compares everything after onInitSuccess, so the order is checked and no extra event may
        // appear.
        assertEquals("[onAdLoadSucceed interest inter_unity, onAdLoadSucceed reward video_unity,"
                        + " onAdShown reward video_unity, onAdClicked reward video_unity, onAdClosed reward video_unity,"
                        + " onAdShown interest inter_unity, onAdClosed interest inter_unity]",
                TestHost.events.subList(TestHost.events.indexOf("onInitSuccess") + 1, TestHost.events.size()).toString());
    }
}
