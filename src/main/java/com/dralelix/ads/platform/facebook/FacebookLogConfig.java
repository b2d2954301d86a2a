/*
 * Log settings for the Facebook adapters, taken from Console's tag and flag.
 */
package com.dralelix.ads.platform.facebook;

import com.dralelix.debug.Console;

public class FacebookLogConfig {
    public static final String TAG = Console.TAG;
    /**
     * Follows Console.LOG_FLAG as it was when the Facebook adapters were first used.
     */
    public static boolean LOG_ENABLED = Console.LOG_FLAG;
}
