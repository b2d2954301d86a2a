/*
 * Adds nothing to the interstitial events, so a float video hears load, error, click, shown and
 * close.
 */
package com.dralelix.ads;

public interface FloatVideoAdListener extends InterstitialAdListener {
}
