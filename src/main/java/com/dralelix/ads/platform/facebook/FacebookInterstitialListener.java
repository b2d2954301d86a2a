/*
 * Relays Facebook Audience Network interstitial callbacks to the AbsBaseAdRealize it wraps.
 * Display, dismiss, load and click become that adapter's events, each tagged with the adapter's ad
 * ID. Errors are turned into a readable message and logged through Console, then the raw code and
 * message are forwarded. Info logs for the other events appear only when the Facebook log flag is
 * on.
 */
package com.dralelix.ads.platform.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookInterstitialListener implements InterstitialAdListener {

    private static String TAG = FacebookLogConfig.TAG;
    /**
     * This copies the flag when the listener is built, so each instance keeps the value it read at
     * construction.
     */
    private boolean logEnabled = FacebookLogConfig.LOG_ENABLED;
    private AbsBaseAdRealize adRealize;

    /**
     * The adapter must be non-null, because every callback dereferences it.
     */
    FacebookInterstitialListener(AbsBaseAdRealize adapter) {
        adRealize = adapter;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        adRealize.onAdShowedEvent(adRealize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|显示广告:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adRealize.onAdClosedEvent(adRealize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|关闭广告:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Known codes get a short reason. Any other code puts both the number and Facebook's own
        // message into the log text. The forwarded error event always carries the original code
        // and message, not errorMsg.
        int ecode = error.getErrorCode();
        String errorMsg;
        if (ecode == AdError.NO_FILL_ERROR_CODE) {
            errorMsg = "Facebook " + adRealize.getAdShowType() + "  FailedToLoad: no fill";

        } else if (ecode == AdError.NETWORK_ERROR_CODE) {
            errorMsg = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: no network";

        } else if (ecode == 1002) {

            errorMsg = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: ad load too frequently";

        } else if (ecode == AdError.INTERNAL_ERROR_CODE) {

            errorMsg = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: internal error";

        }else if (ecode == 1203) {
            errorMsg = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: Invalid placement_id";
        } else {
            errorMsg = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: unknown，errorCode:" + ecode + ", errorMessage:" + error.getErrorMessage();
        }
        Console.logE(errorMsg);

        adRealize.onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());

    }

    @Override
    public void onAdLoaded(Ad ad) {
        adRealize.onAdLoadFinishEvent(adRealize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|加载完成:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        adRealize.onAdClickedEvent(adRealize.getAdID());
        if (logEnabled) {
            Log.i(TAG, "|FB|点击广告:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    /**
     * Impressions are not reported separately; the shown event comes from onInterstitialDisplayed
     * instead.
     */
    @Override
    public void onLoggingImpression(Ad ad) {


    }

}
