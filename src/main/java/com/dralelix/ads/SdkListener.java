/*
 * HippoSdk.init calls onLoadSuccess once the placements are stored, or onLoadFailed with the
 * error.
 */
package com.dralelix.ads;

public interface SdkListener {
    void onLoadSuccess();

    void onLoadFailed(String message);
}
