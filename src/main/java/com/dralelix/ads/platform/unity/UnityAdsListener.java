/*
 * Acts as one process-wide Unity Ads listener shared by the interstitial and rewarded adapters.
 * Each SDK callback is routed to whichever adapter the static fields hold. getInstance records the
 * latest adapter of each kind before returning the shared instance, so the most recently
 * registered adapter receives the events. Readiness is routed by which pending placement list
 * holds the ID, and it cancels that adapter's load-timeout task. Start, finish and click are
 * routed by the rewardedMode flag instead.
 */
package com.dralelix.ads.platform.unity;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.List;

public class UnityAdsListener implements IUnityAdsListener, IUnityAdsExtendedListener {

    /**
     * An adapter of either Unity type replaces the stored one of its kind. Any other
     * AbsBaseAdRealize only fetches the shared instance.
     */
    static UnityAdsListener getInstance(AbsBaseAdRealize baseAdapter) {
        if (baseAdapter instanceof UnityInterstitial) {
            interstitialAdapter = (UnityInterstitial) baseAdapter;
        }
        if (baseAdapter instanceof UnityRewardedVideo) {
            rewardedAdapter = (UnityRewardedVideo) baseAdapter;
        }
        if (instance == null) {
            instance = new UnityAdsListener();
        }
        return instance;
    }


    private static UnityRewardedVideo rewardedAdapter;

    private static UnityInterstitial interstitialAdapter;

    private static UnityAdsListener instance;

    /**
     * This listener only reads the flag; UnityRewardedVideo sets it to true just before showing.
     */
    public static boolean rewardedMode = false;

    public static final List<String> interstitialPlacements = new ArrayList<>();

    /**
     * Rewarded IDs are added by UnityRewardedVideo.onLoad and removed when ready. List.remove
     * drops only one occurrence, so an ID added twice needs two ready callbacks to leave the list.
     */
    public static final List<String> rewardedPlacements = new ArrayList<>();

    @Override
    public void onUnityAdsReady(String placementId) {

        Console.logI(Console.TAG, "UnityAdListener onUnityAdsReady placementId=" + placementId);
        // A ready rewarded ID is removed, so a repeat ready callback for it is not reported again.
        // Interstitial IDs stay in their list and report every time.
        if (rewardedPlacements != null && rewardedPlacements.contains(placementId)) {
            rewardedPlacements.remove(placementId);
            rewardedAdapter.onAdLoadFinishEvent(placementId);
            UnityRewardedVideo.mainHandler.removeCallbacks(UnityRewardedVideo.loadTimeoutTask);
        } else if (interstitialPlacements != null && interstitialPlacements.contains(placementId)) {
            interstitialAdapter.onAdLoadFinishEvent(placementId);
            UnityInterstitial.mainHandler.removeCallbacks(UnityInterstitial.loadTimeoutTask);
        }

    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Console.logI(Console.TAG, "视频开始：" + placementId);
        if (rewardedMode) {
            rewardedAdapter.onAdShowedEvent(placementId);
            rewardedAdapter.onVideoPlayStart(placementId);
        } else {
            interstitialAdapter.onAdShowedEvent(placementId);

        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Console.logI(Console.TAG, "视频结束：" + placementId);
        if (rewardedMode) {
            // Only a COMPLETED finish reports play end before the close. Any other finish state
            // sends the close alone.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                //播放完成
                if (rewardedAdapter != null) {
                    Console.logI(Console.TAG, "UnityAdListener" + " UnityAds视频奖励 关闭 ");
                    rewardedAdapter.onVideoPlayEnd(placementId);
                    rewardedAdapter.onAdClosedEvent(placementId);
                } else {
                    Console.logI(Console.TAG, "UnityAdListener" + " UnityAds视频奖励广告完成没回调 ");
                }

            } else {
                //未播放完成
                Console.logI(Console.TAG, "UnityAdListener" + " UnityAds视频关闭 ");
                rewardedAdapter.onAdClosedEvent(placementId);
            }
        } else {
            interstitialAdapter.onAdClosedEvent(placementId);
        }

    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldPlacementState, UnityAds.PlacementState newPlacementState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String errorMsg) {
        Console.logD("UnityAds onUnityAdsError , ordinal:" + unityAdsError.ordinal() + ",unityAdsError:" + unityAdsError.name());
        // The forwarded code is the enum constant's hashCode, not its ordinal. The error carries
        // no placement, so every adapter that is present receives the same error.
        int errorCode = unityAdsError != null ? unityAdsError.hashCode() : 0;
        if (rewardedAdapter != null) {
            Console.logI(Console.TAG, "UnityAdListener Unity奖励视频广告加载失败");
            rewardedAdapter.onAdErrorEvent(errorCode, unityAdsError.name());
        }

        if (interstitialAdapter != null) {
            Console.logI(Console.TAG, "UnityAdListener Unity插屏广告加载失败");
            interstitialAdapter.onAdErrorEvent(errorCode, unityAdsError.name());
        }
    }


    @Override
    public void onUnityAdsClick(String placementId) {
        Console.logI(Console.TAG, "UnityAdListener 点击广告：" + placementId);

        if (rewardedMode) {
            Console.logI(Console.TAG, "UnityAdListener 点击了UnityRewardedVideo广告");
            rewardedAdapter.onAdClickedEvent(placementId);
        } else {
            Console.logI(Console.TAG, "UnityAdListener 点击了UnityInterstitial广告");
            interstitialAdapter.onAdClickedEvent(placementId);
        }
    }
}
