/*
 * Unity Ads rewarded video adapter kept as one shared instance, with the Unity game ID and the SDK
 * init state held in static fields. onLoad registers the placement with UnityAdsListener. It
 * reports ready at once if Unity already has the ad. Otherwise it arms a 30-second timeout that
 * reports a load error unless the listener's ready callback cancels it first. onAttachToScreen
 * shows the last requested placement in rewarded mode.
 */
package com.dralelix.ads.platform.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.UnityAds;

public class UnityRewardedVideo extends AbsBaseAdRealize {
    private static String gameId;
    private static String logTag = Console.TAG;
    private static boolean initialized;
    private static boolean testMode;
    @SuppressLint("StaticFieldLeak")
    private static UnityRewardedVideo instance;
    private static boolean logEnabled = Console.LOG_FLAG;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This task runs on the main looper and reads the static instance, so getInstance must have
     * run before any onLoad posts it.
     */
    public static Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Console.logI(Console.TAG, "UnityAds视频广告重新加载");
            instance.onAdErrorEvent(0, "load_timeout");
        }
    };

    @Override
    public void init(Context context, String unityGameId) {
        super.init(context, unityGameId);
        // Unity is initialized once per process. If the context is not an Activity, initialized
        // stays false and a later init retries.
        if (!initialized) {
            if (mContext instanceof Activity) {
                if (logEnabled) {
                    Console.logI(logTag, "UnityRewardedVideo Unity初始化:" + gameId);
                }
                UnityAds.initialize((Activity) mContext, gameId, UnityAdsListener.getInstance(this), testMode);
                initialized = true;
            } else {
                if (logEnabled) {
                    Console.logI(logTag, "UnityRewardedVideo Unity初始化失败" + mContext + "不是Acitivty");
                }
            }
        }
    }


    private UnityRewardedVideo(String appId, String hippoPlacementId) {
        super(appId, hippoPlacementId);
    }

    /**
     * The first call fixes gameId and the instance. Later calls return that same instance and
     * ignore their arguments.
     */
    static UnityRewardedVideo getInstance(String appId, String hippoPlacementId, String unityGameId) {
        if (instance == null) {
            gameId = unityGameId;
            instance = new UnityRewardedVideo(appId, hippoPlacementId);
        }
        return instance;
    }

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onLoad(String placementId, int priority) {
        UnityAdsListener.rewardedPlacements.add(placementId);
        Console.logI(Console.TAG, "UnityRewardedVideo 正在加载Unity视频广告 id=" + placementId);

        lastPlacementId = placementId;

        // Cancelling any pending timeout first keeps at most one queued. Each reload restarts the
        // 1000 * 30 ms, that is 30-second, wait.
        mainHandler.removeCallbacks(loadTimeoutTask);

        if (UnityAds.isReady(placementId)) {
            Console.logI(Console.TAG, "UnityRewardedVideo 加载Unity视频广告完成 id=" + placementId);
            onAdLoadFinishEvent(placementId);
        } else {
            Console.logI(Console.TAG, "UnityRewardedVideo UnityAd视频广告未填充onAdErrorEvent id=" + placementId);
            mainHandler.postDelayed(loadTimeoutTask, 1000 * 30);
        }
    }

    /**
     * This is static and read by onAttachToScreen, which shows whichever placement onLoad was
     * given last.
     */
    private static String lastPlacementId;

    @Override
    public void onAttachToScreen(Context context) {
        if (logEnabled) {
            Log.e(logTag, "显示视频：" + lastPlacementId);
        }
        // Nothing is shown and no event fires when the placement is not ready or the context is
        // not an Activity.
        if (UnityAds.isReady(lastPlacementId)) {
            if (context instanceof Activity) {
                UnityAdsListener.rewardedMode = true;
                UnityAds.show((Activity) context, lastPlacementId);
            }
        }
    }

    @Override
    public void detachAd() {

    }

}
