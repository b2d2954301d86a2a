/*
 * Drives Unity interstitials through the static UnityAds API, in three steps. init starts the
 * Unity SDK once per process and registers the shared UnityAdsListener. onLoad records the
 * placement, then either reports it loaded at once or arms a 30-second timeout on the main-thread
 * handler. onAttachToScreen shows whichever placement the most recent onLoad named. All state is
 * static and shared by every Unity interstitial placement: the init flag, the last placement id
 * and the timeout task.
 */
package com.dralelix.ads.platform.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.UnityAds;

/**
 * The interstitial twin of UnityRewardedVideo: a single instance with static state.
 */
public class UnityInterstitial extends AbsBaseAdRealize {
    /**
     * Process-wide: once any init has started Unity, later init calls skip UnityAds.initialize.
     */
    private static boolean initialized;
    @SuppressLint("StaticFieldLeak")
    private static UnityInterstitial instance;
    /**
     * This is the placement that onAttachToScreen shows, so a load of a second placement redirects
     * the next show to it.
     */
    private static String lastPlacementId;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by onLoad when the placement is not ready yet; reports "load_timeout" after 30 s
     * unless the ready callback removes it first.
     */
    public static Runnable loadTimeoutTask = () -> instance.onAdErrorEvent(0, "load_timeout");

    private UnityInterstitial(String appId, String hippoPlacementId) {
        super(appId, hippoPlacementId);
    }

    /**
     * Later calls return the first instance and ignore their ids.
     */
    static UnityInterstitial getInstance(String appId, String hippoPlacementId) {
        if (instance == null) {
            instance = new UnityInterstitial(appId, hippoPlacementId);
        }
        return instance;
    }

    @Override
    public void init(Context context, String gameId) {
        super.init(context, gameId);
        // UnityAds.initialize takes an Activity. With an application context init is skipped and
        // initialized stays false, so a later init with an Activity can still start Unity.
        if (!initialized && mContext instanceof Activity) {
            UnityAds.initialize((Activity) mContext, gameId, UnityAdsListener.getInstance(this), false);
            initialized = true;
        }
    }

    @Override
    public void onLoad(String placementId, int priority) {
        // Records the placement in the listener's interstitial list once. The contains check keeps
        // repeated loads from adding duplicates.
        if (!UnityAdsListener.interstitialPlacements.contains(placementId)) {
            UnityAdsListener.interstitialPlacements.add(placementId);
        }
        Console.logI(Console.TAG, "UnityInterstitial loading id=" + placementId);
        lastPlacementId = placementId;
        // Cancels the timeout of any earlier load first, so at most one is ever pending and it
        // always counts from the newest onLoad.
        mainHandler.removeCallbacks(loadTimeoutTask);
        if (UnityAds.isReady(placementId)) {
            onAdLoadFinishEvent(placementId);
        } else {
            mainHandler.postDelayed(loadTimeoutTask, 1000 * 30);
        }
    }

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // Shows only when the last loaded placement is ready and the context is an Activity.
        // Otherwise nothing is shown and no callback follows from here.
        if (UnityAds.isReady(lastPlacementId) && context instanceof Activity) {
            // Tells the shared listener that the Start and Finish callbacks that follow belong to
            // an interstitial, not a rewarded video.
            UnityAdsListener.rewardedMode = false;
            UnityAds.show((Activity) context, lastPlacementId);
        }
    }
}
