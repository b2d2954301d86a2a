/*
 * Tells the app whether SDK init succeeded; onInitFailed carries the reason.
 */
package com.dralelix.ads;

public interface HippoSDKInitListener {
    void onInitSuccess();

    void onInitFailed(String message);
}
