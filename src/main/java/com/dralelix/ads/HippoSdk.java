/*
 * init stores the context and app id, then posts them with the key and channel to requestAds. The
 * answer arrives on the main looper; it sets the reload interval, fills the placement map, and
 * tells the SdkListener of success or failure. Every ad's load reads its setup from that map, so a
 * load finds its placement only after onLoadSuccess.
 */
package com.dralelix.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.HttpClient;
import com.dralelix.ads.network.ServerUrls;
import com.dralelix.debug.Console;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches the app's ad setup from the server's requestAds and keeps it: one placement per hippo id.
 */
public class HippoSdk {
    private static SdkListener sdkListener;
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static String appId;
    /**
     * Concurrent map keyed by hippoId. init adds to it and never clears it, so placements from an
     * earlier init stay unless a new answer replaces them.
     */
    private static final Map<String, JSONObject> placements = new ConcurrentHashMap<>();

    public static void setSdkListener(SdkListener listener) {
        sdkListener = listener;
    }

    public static void init(Context context, String appId, String appKey, String channel) {
        // Stored before the request, so getContext and getAppId hold their values even when the
        // request fails.
        HippoSdk.context = context;
        HippoSdk.appId = appId;
        Map<String, String> form = new HashMap<>();
        form.put("appId", appId);
        form.put("appKey", appKey);
        form.put("channel", channel);
        HttpClient.postJson(ServerUrls.buildUrl(ServerUrls.REQUEST_ADS_PATH), form, (answer, error) -> {
            if (answer == null) {
                Console.logE("HippoSdk init failed: " + error);
                if (sdkListener != null) {
                    sdkListener.onLoadFailed(error);
                }
                return;
            }
            // A missing reLoadInterval resets the interval to 30 seconds rather than keeping an
            // earlier value.
            AdsExtraConfig.getInstance().reLoadInterval = answer.optInt("reLoadInterval", 30);
            JSONArray list = answer.optJSONArray("placements");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject placement = list.optJSONObject(i);
                // A hippoId that is listed twice keeps its last entry.
                placements.put(placement.optString("hippoId"), placement);
            }
            Console.logI("HippoSdk init done, placements: " + placements.keySet());
            // The listener is read when the answer arrives, so a listener set after init but
            // before the answer is still called.
            if (sdkListener != null) {
                sdkListener.onLoadSuccess();
            }
        });
    }

    /**
     * The context given to init: the app's activity, on which ads are shown.
     */
    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * The setup of a placement (adType, platform, appId, placementId, priority), or null.
     */
    public static JSONObject getPlacement(String hippoPlacementId) {
        return placements.get(hippoPlacementId);
    }
}
