/*
 * Wraps android.util.Log behind one static switch, so every level stays silent until LOG_FLAG is
 * true.
 */
package com.dralelix.debug;

import android.util.Log;

/**
 * The SDK's log: silent until LOG_FLAG is set (Simpleton.logMode()).
 */
public class Console {
    public static final String TAG = "hippo_sdk";
    public static boolean LOG_FLAG = false;

    public static void logI(String msg) {
        logI(TAG, msg);
    }

    /**
     * This is the only overload with a caller-chosen tag. logD and logE always use TAG.
     */
    public static void logI(String tag, String msg) {
        if (LOG_FLAG) {
            Log.i(tag, msg);
        }
    }

    public static void logD(String msg) {
        if (LOG_FLAG) {
            Log.d(TAG, msg);
        }
    }

    public static void logE(String msg) {
        if (LOG_FLAG) {
            Log.e(TAG, msg);
        }
    }
}
