/*
 * Writes each event to Logcat as its name followed by the params map's toString. The type argument
 * is ignored.
 */
package com.dralelix.analytics;

import android.util.Log;

import java.util.Map;

/**
 * No analytics backend is set up, so each event is logged as one line under TAG.
 */
public class AnalyticsManager {
    public static final String TAG = "hippo_analytics";

    public static void sendCustomEvent(int type, String eventName, Map<String, String> params) {
        Log.i(TAG, eventName + " " + params);
    }
}
