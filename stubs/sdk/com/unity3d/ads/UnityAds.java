// Stand-in for the Unity Ads SDK (com.unity3d.ads), which is not served here: only the members
// this project calls. The app brings the real SDK.
// initialize keeps the listener. Once initialised, a placement that isReady is asked about turns
// ready a moment later (onUnityAdsReady); show plays a ready placement through (start, then
// finish COMPLETED) and raises onUnityAdsError for one that is not ready. Callbacks come on the
// main looper. Never initialised, nothing turns ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        SKIPPED, COMPLETED
    }

    public enum PlacementState {
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> ready = new HashSet<>();
    private static final Set<String> filling = new HashSet<>();
    private static IUnityAdsListener listener;

    /**
     * gameId and testMode are ignored here; Unity Ads uses them to start the SDK for that game.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
    }

    /**
     * Unity Ads fills placements by itself after initialize; here, only a call to isReady starts a
     * fill.
     */
    public static boolean isReady(final String placementId) {
        if (listener != null && !ready.contains(placementId) && filling.add(placementId)) {
            mainHandler.postDelayed(() -> {
                filling.remove(placementId);
                ready.add(placementId);
                listener.onUnityAdsReady(placementId);
            }, 500);
        }
        return ready.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (listener == null) {
            return;
        }
        final boolean shown = ready.remove(placementId);
        mainHandler.post(() -> {
            if (shown) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            } else {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            }
        });
    }
}
