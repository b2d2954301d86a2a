/*
 * Base of the listener chain. HippoBaseAd holds every listener as this type and casts it to reach
 * the rest.
 */
package com.dralelix.ads;

/**
 * The events of every ad type; the other listeners add to them.
 */
public interface NativeAdListener {
    void onAdLoaded();

    void onAdError(int code, String message);

    void onAdClick();
}
