/*
 * Adds the close event, which rewarded and float video listeners inherit.
 */
package com.dralelix.ads;

public interface InterstitialAdListener extends BannerAdListener {
    void onAdClose();
}
