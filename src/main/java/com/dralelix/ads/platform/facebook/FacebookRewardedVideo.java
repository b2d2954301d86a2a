/*
 * Wraps a Facebook Audience Network rewarded video as an AbsBaseAdRealize. onLoad creates the SDK
 * ad on first use and starts a load. The inner listener turns SDK callbacks into the base class's
 * load, click, close, error and play-end events. onAttachToScreen shows the ad once it has loaded.
 * Closing the video or detaching destroys the SDK ad and clears the field, so the next onLoad
 * builds a fresh one.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookRewardedVideo extends AbsBaseAdRealize {
    private final String logTag = FacebookLogConfig.TAG;
    private boolean logEnabled = FacebookLogConfig.LOG_ENABLED;

    private RewardedVideoAd rewardedVideoAd;

    FacebookRewardedVideo(String appId, String placementId) {
        super(appId, placementId);
    }

    @Override
    public void onLoad(String placementId, int priority) {
        // mContext must already be set by init. While the SDK object exists it is reused, so a
        // second onLoad before close re-requests the placement it was created with and ignores a
        // different placementId argument.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(mContext, placementId);
            rewardedVideoAd.setAdListener(listener);

        }
        rewardedVideoAd.loadAd();
        if (logEnabled) {
            Log.i(logTag, "|FB|开始加载:" + getAdShowType() + "|" + placementId);
        }

    }

    /**
     * This is an inner class created with the adapter, so it calls the enclosing adapter's event
     * methods and reads rewardedVideoAd directly.
     */
    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {

        @Override
        public void onError(Ad ad, AdError error) {
            String errorMsg = "";
            int ecode = error.getErrorCode();
            if (ecode == AdError.NO_FILL_ERROR_CODE) {
                errorMsg = "Facebook RewardVideo FailedToLoad: no fill";
            } else if (ecode == AdError.NETWORK_ERROR_CODE) {
                errorMsg = "Facebook RewardVideo FailedToLoad: no network";
            } else if (ecode == 1002) {
                errorMsg = "Facebook RewardVideo FailedToLoad: ad load too frequently";
            } else if (ecode == AdError.INTERNAL_ERROR_CODE) {
                errorMsg = "Facebook RewardVideo FailedToLoad: internal error";
            } else if (ecode == 1203) {
                errorMsg = "Facebook RewardedVideo FailedToLoad: Invalid placement_id";
            } else {
                errorMsg = "Facebook RewardVideo  FailedToLoad: unknown，errorCode:" + ecode + " errorMessage:" + error.getErrorMessage();
            }
            Console.logE(errorMsg);
            onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onAdLoadFinishEvent(getAdID());

            if (logEnabled) {
                Log.e(logTag, "|FB|加载完成:" + getAdShowType() + "|" + ad.getPlacementId());
            }

        }

        @Override
        public void onAdClicked(Ad ad) {
            onAdClickedEvent(getAdID());
            if (logEnabled) {
                Log.e(logTag, "|FB|点击广告:" + getAdShowType() + "|" + ad.getPlacementId());
            }

        }

        @Override
        public void onLoggingImpression(Ad ad) {

            Console.logI("FacebookRewardedVideo--------------onLoggingImpression--------");

        }

        @Override
        public void onRewardedVideoClosed() {

            // The closed event fires first. The ad is then destroyed and nulled, so showAd does
            // nothing until a new load completes.
            onAdClosedEvent(getAdID());
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
                rewardedVideoAd = null;
            }
            if (logEnabled) {
                Log.e(logTag, "|FB|关闭广告:" + getAdShowType() + "|" + getAdID());
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            // The play-end payload joins the ad ID and show type with a pipe. For example, ad ID
            // 12 yields "12|" followed by the show type.
            onVideoPlayEnd(getAdID() + "|" + getAdShowType());
            if (logEnabled) {
                Log.e(logTag, "|FB|播放完成:" + getAdShowType() + "|" + getAdID());
            }
        }

    };

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        showAd();
    }

    private void showAd() {
        // Showing is silently skipped when nothing is loaded. When it does go ahead, the shown
        // event fires before show() is called.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            onAdShowedEvent(mCurrentAdID);
            rewardedVideoAd.show();
        }
    }

    @Override
    public void detachAd() {
        // Base cleanup runs first, then the SDK ad is released. A later close callback then finds
        // the field null, which its null check tolerates.
        super.detachAd();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

}
