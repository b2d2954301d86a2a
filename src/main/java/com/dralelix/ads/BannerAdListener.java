/*
 * Banner events: the base events plus the shown event.
 */
package com.dralelix.ads;

public interface BannerAdListener extends NativeAdListener {
    void onAdShow();
}
