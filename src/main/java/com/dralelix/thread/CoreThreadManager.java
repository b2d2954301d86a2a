/*
 * Posts delayed tasks to the main looper through one shared Handler, so they run on the UI thread
 * whatever thread posts them.
 */
package com.dralelix.thread;

import android.os.Handler;
import android.os.Looper;

public class CoreThreadManager {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void runOnUiDelayedThread(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
