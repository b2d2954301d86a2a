/*
 * Wraps the ad SDK in static calls keyed by placement id, so callers never hold ad objects
 * themselves. init starts the SDK and passes its result to an optional callback and to analytics.
 * Each init*Ad method builds one ad, gives it a listener that forwards events to the shared
 * SimpletonListener and to analytics, starts a load, and stores the ad in a map for its type. Load
 * errors schedule a reload after the configured interval, and closing an interstitial, rewarded or
 * float video ad starts a fresh load at once. The show, hide and check methods look the ad up by
 * id, so an id must go through its init*Ad method first; otherwise they only report.
 */
package com.dralelix.ads.simple;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.dralelix.ads.BannerAdListener;
import com.dralelix.ads.FloatVideoAdListener;
import com.dralelix.ads.HippoBannerAd;
import com.dralelix.ads.HippoFloatVideoAd;
import com.dralelix.ads.HippoInterstitialAd;
import com.dralelix.ads.HippoNativeAd;
import com.dralelix.ads.HippoRewardedVideoAd;
import com.dralelix.ads.HippoSDKInitListener;
import com.dralelix.ads.HippoSdk;
import com.dralelix.ads.InterstitialAdListener;
import com.dralelix.ads.NativeAdListener;
import com.dralelix.ads.RewardedVideoAdListener;
import com.dralelix.ads.SdkListener;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.debug.Console;
import com.dralelix.thread.CoreThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * show ppl ads in a simple way.
 */
public class Simpleton {

    /**
     * Ids whose banner was hidden through hideBannerAd and not shown again since. It is a plain
     * list, so hiding the same id twice adds it twice, and one showBannerAd call removes only one
     * copy.
     */
    private static List<String> bannerReShows = new ArrayList<>(3);
    /**
     * Ids passed to showBannerAd and not yet hidden. An id is added even when no banner was
     * initialised for it, and repeated shows add duplicates.
     */
    public static List<String> currentShowBanner = new ArrayList<>(3);

    /**
     * Each ad-type map stays null until the first init call for that type creates it. A later init
     * with the same id replaces the stored entry, and nothing here removes entries.
     */
    private static Map<String, HippoInterstitialAd> inters;
    private static Map<String, HippoRewardedVideoAd> videos;
    private static Map<String, HippoBannerAd> banners;
    private static Map<String, HippoNativeAd> natives;
    private static Map<String, HippoFloatVideoAd> floatVideos;

    /**
     * One listener shared by every ad. Callbacks read this field when they fire, not when the ad
     * is created, so a listener set after the init*Ad calls still gets their events. While it is
     * null, events go only to analytics.
     */
    private static SimpletonListener mListener;

    /**
     * Replaces any earlier listener; passing null stops forwarding to the app.
     */
    public static void setSimpletonListener(SimpletonListener listener) {
        mListener = listener;
    }

    /**
     * Sets the global Console flag; nothing in this class clears it again.
     */
    public static void logMode() {
        Console.LOG_FLAG = true;
    }

    /**
     * The SDK listener is set before the init call below, so the outcome of that init reaches it.
     */
    public static void init(Context context, String appId, String appKey, final HippoSDKInitListener hippoSDKInitListener) {

        HippoSdk.setSdkListener(new SdkListener() {

            @Override
            public void onLoadSuccess() {
                // The caller's callback is optional; the analytics event is sent either way.
                if (hippoSDKInitListener != null) {
                    hippoSDKInitListener.onInitSuccess();
                }

                // Both outcomes use the same event name. Readers tell them apart by the status
                // value, and the failure event also carries the SDK message.
                Map<String, String> params = new HashMap<>();
                params.put("status", "sucess");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_int", params);

            }

            @Override
            public void onLoadFailed(String message) {
                if (hippoSDKInitListener != null) {
                    hippoSDKInitListener.onInitFailed(message);
                }

                Map<String, String> params = new HashMap<>();
                params.put("status", "failed");
                params.put("message", message);
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_int", params);

            }
        });

        // Reuses the plain overload so both paths start the SDK with the same arguments.
        init(context, appId, appKey);
    }

    /**
     * Sets no SDK listener, so the init result is seen only by a listener already registered
     * elsewhere.
     */
    public static void init(Context context, String appId, String appKey) {
        HippoSdk.init(context, appId, appKey, "gp");
    }

    /**
     * check if Hippo ad is available
     *
     * @param hippoPlacementId hippoAdId full name
     */
    public static boolean isLoaded(String hippoPlacementId) {

        // The maps are checked in a fixed order: banner, interstitial, rewarded, float video. The
        // first one holding the id decides the result, so an id initialised as both banner and
        // interstitial reports the banner's state. Native ads are not checked, so a native-only id
        // falls through to false. Each call sends exactly one hp_sdk_ad_check event.
        boolean loaded = false;

        Map<String, String> params = new HashMap<>();

        // Entries are never removed and ConcurrentHashMap holds no null values, so get after a
        // successful containsKey returns an ad.
        if (banners != null && banners.containsKey(hippoPlacementId)) {
            loaded = banners.get(hippoPlacementId).isload();
            params.put("adType", "banner");
            params.put("isLoaded", loaded ? "true" : "false");
            AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_check", params);
            return loaded;
        } else if (inters != null && inters.containsKey(hippoPlacementId)) {
            loaded = inters.get(hippoPlacementId).isload();

            params.put("adType", "interest");
            params.put("isLoaded", loaded ? "true" : "false");
            AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_check", params);
            return loaded;
        } else if (videos != null && videos.containsKey(hippoPlacementId)) {
            loaded = videos.get(hippoPlacementId).isload();
            params.put("adType", "reward");
            params.put("isLoaded", loaded ? "true" : "false");
            AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_check", params);
            return loaded;
        } else if (floatVideos != null && floatVideos.containsKey(hippoPlacementId)) {
            loaded = floatVideos.get(hippoPlacementId).isload();
            params.put("adType", "native-float-video");
            params.put("isLoaded", loaded ? "true" : "false");
            AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_check", params);
            return loaded;
        } else {
            // An unknown id, or any id before its map exists, is reported under the type "all" and
            // counted as not loaded.
            params.put("adType", "all");
            params.put("isLoaded", "false");
            AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_check", params);
            return false;
        }
    }

    /**
     * init NativeAd
     */
    public static void initNativeAd(final String hippoPlacementId) {
        // The native ad's callbacks are empty, so its loads produce no analytics, no
        // SimpletonListener events and no retry on error.
        final HippoNativeAd nativeAd = new HippoNativeAd(hippoPlacementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(int code, String message) {
            }

            @Override
            public void onAdClick() {
            }
        });

        // The load starts before the ad is put in the map. Until then isLoaded and the show
        // methods cannot find this id.
        nativeAd.load();

        // The map is created on first use; the capacity of 3 only sets its starting size.
        if (natives == null) {
            natives = new ConcurrentHashMap<>(3);
        }

        natives.put(hippoPlacementId, nativeAd);
    }

    /**
     * init BannerAd
     */
    public static void initBannerAd(final String hippoPlacementId) {

        // This toload event is sent once per initBannerAd call. Retries after an error send
        // hp_sdk_ad_retry_toload instead, so the two counts can be compared.
        Map<String, String> params = new HashMap<>();
        params.put("adType", "banner");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toload", params);

        final HippoBannerAd bannerAd = new HippoBannerAd(hippoPlacementId);
        // The listener captures bannerAd directly, so its retries reload this same object even if
        // the map entry is later replaced.
        bannerAd.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null) {
                    mListener.onAdLoadSucceed("banner", hippoPlacementId);
                }

                Map<String, String> params = new HashMap<>();
                params.put("adType", "banner");
                params.put("status", "sucess");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

            }

            @Override
            public void onAdError(int code, String message) {
                if (mListener != null) {
                    // Only the type and message reach the app here, not the placement id, so the
                    // app cannot tell which banner failed.
                    mListener.onAdLoadError("banner", message);
                }

                Map<String, String> params = new HashMap<>();
                params.put("adType", "banner");
                params.put("status", "failed");
                params.put("message", message);
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

                // Each error schedules one more reload, and a failure of that reload schedules the
                // next. A placement that keeps failing retries every reLoadInterval seconds with
                // no limit.
                Log.i(Console.TAG, "Simpleton add a delayed task to reload banner, id=" + hippoPlacementId);
                // The delay is reLoadInterval seconds turned into milliseconds. The long literal
                // makes the product a long; an interval of 30 gives 30000 ms. The interval is read
                // at error time, so a config change applies to the next retry.
                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {

                        // Here the reload starts before the retry event is sent; the other ad
                        // types send the event first.
                        bannerAd.load();

                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "banner");
                        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_retry_toload", params);
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }

            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("banner", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("banner", hippoPlacementId);
                }
            }
        });

        // First load for this placement; loaded or failed results arrive through the listener
        // above.
        bannerAd.load();

        if (banners == null) {
            banners = new ConcurrentHashMap<>(3);
        }

        // Registering the banner makes it reachable from isLoaded, showBannerAd and hideBannerAd.
        banners.put(hippoPlacementId, bannerAd);

    }

    /**
     *  init floatVideoAd
     */
    public static void initFloatVideoAd(final String hippoPlacementId) {

        // Counts one load attempt per initFloatVideoAd call, the same as for banners.
        Map<String, String> params = new HashMap<>();
        params.put("adType", "native-float-video");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toload", params);

        // Records whether a SimpletonListener was set when the ad was created; the callbacks check
        // the field again when they fire.
        Console.logI(Console.TAG, "Simpleton initFloatVideoAd onAdLoaded mListener != null?:" + (mListener != null));
        final HippoFloatVideoAd hippoFloatVideoAd = new HippoFloatVideoAd(hippoPlacementId);
        // Float video uses setListener, while the other ad types use setAdListener.
        hippoFloatVideoAd.setListener(new FloatVideoAdListener() {
            @Override
            public void onAdLoaded() {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "native-float-video");
                params.put("status", "sucess");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

                Console.logI(Console.TAG, "Simpleton initFloatVideoAd onAdLoaded:mListener != null?:" + (mListener != null));
                if (mListener != null) {
                    mListener.onAdLoadSucceed("native-float-video", hippoPlacementId);
                }

            }

            // Follows the banner pattern: analytics, then the app listener, then a delayed retry
            // on the same ad object.
            @Override
            public void onAdError(int code, String message) {
                Map<String, String> params = new HashMap<>();
                params.put("adType", "native-float-video");
                params.put("status", "failed");
                params.put("message", message);
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

                if (mListener != null) {
                    mListener.onAdLoadError("native-float-video", message);
                }

                // Uses the same reLoadInterval seconds-to-milliseconds delay as the banner retry.
                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "native-float-video");
                        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_retry_toload", params);

                        hippoFloatVideoAd.load();
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }

            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("native-float-video", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("native-float-video", hippoPlacementId);
                }
            }

            // A close counts as a new load attempt: the toload event is sent again and the ad
            // reloads at once, so the next show has content without waiting for an error.
            @Override
            public void onAdClose() {
                Map<String, String> params = new HashMap<>();
                params.put("adType", "native-float-video");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toload", params);

                Console.logI(Console.TAG, "Simpleton initFloatVideoAd onAdClose ");
                if (mListener != null) {
                    mListener.onAdClosed("native-float-video", hippoPlacementId);
                }
                // The reload runs after the app is told about the close, so the app's handler runs
                // before the next load starts.
                hippoFloatVideoAd.load();
            }
        });

        // First load; the close handler and error retries keep the ad loading after this.
        hippoFloatVideoAd.load();

        if (floatVideos == null) {
            floatVideos = new ConcurrentHashMap<>(3);
        }
        Console.logI("Simpleton initFloatVideoAd hippoFloatVideoAd : " + hippoFloatVideoAd.toString());
        // Registered under the id that the setFloatVideo*, show and hide methods use to find it.
        floatVideos.put(hippoPlacementId, hippoFloatVideoAd);
    }

    /**
     * init InterstitialAd
     */
    public static void initInterstitialAd(final String hippoPlacementId) {

        // The interstitial type is labelled "interest" in every analytics event, report and
        // listener call, and isLoaded uses the same label.
        Map<String, String> params = new HashMap<>();
        params.put("adType", "interest");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toload", params);

        final HippoInterstitialAd interstitialAd = new HippoInterstitialAd(hippoPlacementId);
        // Event handling matches the float video ad: retry after the interval on error, reload at
        // once on close.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "interest");
                params.put("status", "sucess");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

                Console.logI(Console.TAG, "Simpleton InterstitialAd onAdLoaded mListener != null?" + (mListener != null));
                if (mListener != null) {
                    mListener.onAdLoadSucceed("interest", hippoPlacementId);
                }
            }

            @Override
            public void onAdError(int code, String message) {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "interest");
                params.put("status", "failed");
                params.put("message", message);
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

                if (mListener != null) {
                    mListener.onAdLoadError("interest", message);
                }

                // The log line when the retry is scheduled and the one when it runs let the two
                // moments be matched for the same id.
                Log.i(Console.TAG, "Simpleton add a delayed task to reload interstitial, id=" + hippoPlacementId);
                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {

                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "interest");
                        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_retry_toload", params);

                        Log.i(Console.TAG, "Simpleton ready to do task about reload interstitial, id=" + hippoPlacementId);
                        interstitialAd.load();
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }

            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("interest", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("interest", hippoPlacementId);
                }
            }

            // The close handler reloads at once, so the next show call after a close has a load
            // already under way.
            @Override
            public void onAdClose() {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "interest");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toload", params);

                Console.logI(Console.TAG, "Simpleton InterstitialAd onAdClose ");
                if (mListener != null) {
                    mListener.onAdClosed("interest", hippoPlacementId);
                }
                interstitialAd.load();
            }

        });
        // First load of this interstitial; later loads come from the close handler and error
        // retries.
        interstitialAd.load();

        if (inters == null) {
            inters = new ConcurrentHashMap<>(3);
        }

        inters.put(hippoPlacementId, interstitialAd);
    }

    /**
     * init RewardedVideoAd
     */
    public static void initRewardedVideoAd(final String hippoPlacementId) {

        // Counts one load attempt per initRewardedVideoAd call; closes count again below.
        Map<String, String> params = new HashMap<>();
        params.put("adType", "reward");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toload", params);

        // This ad comes from getInstance rather than a constructor; the listener set below is
        // attached to whatever object that returns.
        final HippoRewardedVideoAd videoAd = HippoRewardedVideoAd.getInstance(hippoPlacementId);
        videoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded() {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "reward");
                params.put("status", "sucess");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

                Console.logI(Console.TAG, "Simpleton RewardedVideoAd onAdLoaded mListener != null?" + (mListener != null));
                if (mListener != null) {
                    mListener.onAdLoadSucceed("reward", hippoPlacementId);
                }
            }

            // On error, analytics come first, then the app listener, then a delayed reload as for
            // the other types.
            @Override
            public void onAdError(int code, String message) {
                Map<String, String> params = new HashMap<>();
                params.put("adType", "reward");
                params.put("status", "failed");
                params.put("message", message);
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_load", params);

                if (mListener != null) {
                    mListener.onAdLoadError("reward", message);
                }

                Log.i(Console.TAG, "Simpleton add a delayed task to reload reward video, id=" + hippoPlacementId);
                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {

                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "reward");
                        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_retry_toload", params);

                        videoAd.load();
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }

            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("reward", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("reward", hippoPlacementId);
                }
            }

            // Closing starts the next load at once, as for interstitials.
            @Override
            public void onAdClose() {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "reward");
                AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toload", params);

                if (mListener != null) {
                    mListener.onAdClosed("reward", hippoPlacementId);
                }
                videoAd.load();
            }

            // Play start is ignored: no analytics and no listener call.
            @Override
            public void onVideoPlayStart() {
            }

            // The reward callback passes only the placement id, since there is a single rewarded
            // type.
            @Override
            public void onVideoReward() {
                if (mListener != null) {
                    mListener.onVideoCompleteRewarded(hippoPlacementId);
                }
            }
        });

        // First load; the close handler and error retries keep this placement loading.
        videoAd.load();

        if (videos == null) {
            videos = new ConcurrentHashMap<>(3);
        }

        videos.put(hippoPlacementId, videoAd);
    }

    /**
     * show banner ad
     *
     * @param hippoPlacementId hippoPlacementId full name
     */
    @Deprecated
    public static void showBannerAd(final String hippoPlacementId) {
        // Passes the current global scene, which is whatever the last show call of any type
        // stored. After showVideoAd(id, S), calling this reports the banner under scene S.
        showBannerAd(hippoPlacementId, ReportManager.HIPPO_ADSCENE);
    }

    /**
     * show banner ad
     *
     * @param hippoPlacementId hippoPlacementId full name
     */
    public static void showBannerAd(final String hippoPlacementId, final String adScene) {
        // Sets the shared static scene before the report below, and every later report that reads
        // the field gets this value too.
        ReportManager.HIPPO_ADSCENE = adScene;
        Map<String, String> params = new HashMap<>();
        params.put("adType", "banner");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toshow", params);

        // The id is recorded and reported before the lookup, so a show request for a banner that
        // was never initialised still reaches currentShowBanner and the report.
        currentShowBanner.add(hippoPlacementId);
        Console.logI(Console.TAG, "上报数据toShowBanner hippoAdId" + hippoPlacementId);
        ReportManager.report(1,
                "hippo", "banner",
                hippoPlacementId, hippoPlacementId,
                "toShow", ReportManager.HIPPO_ADSCENE);

        // Clearing the id from bannerReShows marks the banner as shown again before reShow is
        // called on it.
        if (banners != null && banners.get(hippoPlacementId) != null) {
            bannerReShows.remove(hippoPlacementId);
            banners.get(hippoPlacementId).reShow();
        }
    }

    /**
     * hide banner ad
     */
    public static void hideBannerAd(final String hippoPlacementId) {

        // The id is removed from currentShowBanner whether or not a banner exists. List.remove
        // drops one copy only, so after two shows and one hide the id is still listed.
        currentShowBanner.remove(hippoPlacementId);
        if (banners != null && banners.get(hippoPlacementId) != null) {
            // Recorded only for a banner that exists, which is the same condition under which
            // showBannerAd later removes it.
            bannerReShows.add(hippoPlacementId);
            banners.get(hippoPlacementId).hideBanner();
        }
    }

    /**
     * 设置FloatVideo的宽高
     */
    public static void setFloatVideoStyle(final String hippoPlacementId, final float height, final float width) {
        // The second log label reads "inters" but prints whether floatVideos exists.
        Console.logI(Console.TAG, "Simpleton setFloatVideoStyle hippoPlacementId:" + hippoPlacementId +
                ", inters != null ?:" + (floatVideos != null) +
                 ", floatVideos.get(hippoPlacementId) != null ?:" + (floatVideos != null && floatVideos.get(hippoPlacementId) != null));
        // Does nothing for an id that has not been through initFloatVideoAd; height and width are
        // passed on in the same order.
        if (floatVideos != null && floatVideos.get(hippoPlacementId) != null) {
            floatVideos.get(hippoPlacementId).setFloatVideoStyle(height, width);
        }
    }

    /**
     * set the left, top, right, bottom rect of FloatVideo
     */
    public static void setFloatVideoRect(final String hippoPlacementId, final int left, final int top, final int right, final int bottom) {
        Console.logI(Console.TAG, "Simpleton setFloatVideoRect hippoPlacementId:" + hippoPlacementId +
                ", inters != null ?:" + (floatVideos != null) +
                 ", floatVideos.get(hippoPlacementId) != null ?:" + (floatVideos != null && floatVideos.get(hippoPlacementId) != null));
        // The four edges are passed on unchanged; an uninitialised id is ignored, with no report.
        if (floatVideos != null && floatVideos.get(hippoPlacementId) != null) {
            floatVideos.get(hippoPlacementId).setFloatVideoRect(left, top, right, bottom);
        }
    }

    /**
     * show float video ad
     *
     * @param adScene float video给的value统一是cp给的adScene的值。
     */
    public static void showFloatVideoAd(final String hippoPlacementId,final String adScene) {
        // Float video has no overload without a scene, so each call sets the shared scene
        // explicitly.
        ReportManager.HIPPO_ADSCENE = adScene;
        Map<String, String> params = new HashMap<>();
        params.put("adType", "native-float-video");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toshow", params);

        Console.logI(Console.TAG, "Simpleton showFloatVideoAd hippoPlacementId:" + hippoPlacementId +
                ", inters != null ?:" + (floatVideos != null) +
                 ", floatVideos.get(hippoPlacementId) != null ?:" + (floatVideos != null && floatVideos.get(hippoPlacementId) != null));
        // The toShow report is sent whether or not an ad is stored for this id.
        ReportManager.report(1,
                "hippo", "native-float-video",
                hippoPlacementId, hippoPlacementId,
                "toShow", ReportManager.HIPPO_ADSCENE);

        if (floatVideos != null && floatVideos.get(hippoPlacementId) != null) {
            // Compares the main looper's thread with the current one to log whether the call runs
            // on the UI thread; show is called either way.
            Console.logI(Console.TAG, "CurrentThread:" + Thread.currentThread() + ",is MainThread:" + (Looper.getMainLooper().getThread() == Thread.currentThread()));
            floatVideos.get(hippoPlacementId).show();
        }
    }

    /**
     * hide float video ad
     */
    public static void hideFloatVideoAd(final String hippoPlacementId) {
        // Unlike the show call, hiding sends no analytics or report.
        if (floatVideos != null && floatVideos.get(hippoPlacementId) != null) {
            floatVideos.get(hippoPlacementId).hide();
        }
    }

    /**
     * show interstitial ad
     */
    @Deprecated
    public static void showInterstitialAd(final String hippoPlacementId) {
        // Reuses the last scene stored by any show call, as the deprecated banner overload does.
        showInterstitialAd(hippoPlacementId, ReportManager.HIPPO_ADSCENE);
    }

    /**
     * show interstitial ad
     */
    public static void showInterstitialAd(final String hippoPlacementId, final String adScene) {
        ReportManager.HIPPO_ADSCENE = adScene;
        Map<String, String> params = new HashMap<>();
        params.put("adType", "interest");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toshow", params);

        Console.logI(Console.TAG, "上报数据toShowInterstitial hippoAdId" + hippoPlacementId);
        Console.logI(Console.TAG, "Simpleton showInterstitialAd hippoPlacementId=" + hippoPlacementId + ", " + (inters != null) + ", " + (inters != null && inters.get(hippoPlacementId) != null));
        ReportManager.report(1,
                "hippo", "interest",
                hippoPlacementId, hippoPlacementId,
                "toShow", ReportManager.HIPPO_ADSCENE);

        // show is called without checking isload; what happens when no ad is ready is left to the
        // ad object.
        if (inters != null && inters.get(hippoPlacementId) != null) {
            inters.get(hippoPlacementId).show();
        }
    }

    /**
     * show rewarded video ad
     */
    @Deprecated
    public static void showVideoAd(final String hippoPlacementId) {
        // Reuses the last stored scene; pass a scene explicitly to keep reports for different
        // placements apart.
        showVideoAd(hippoPlacementId, ReportManager.HIPPO_ADSCENE);
    }

    /**
     * show rewarded video ad
     */
    public static void showVideoAd(final String hippoPlacementId, final String adScene) {
        ReportManager.HIPPO_ADSCENE = adScene;
        Map<String, String> params = new HashMap<>();
        params.put("adType", "reward");
        AnalyticsManager.sendCustomEvent(2, "hp_sdk_ad_toshow", params);

        Console.logI(Console.TAG, "Simpleton showVideoAd hippoPlacementId:" + hippoPlacementId + ", " + (videos != null) + ", " + (videos != null && videos.get(hippoPlacementId) != null));
        Console.logI(Console.TAG, "Simpleton 上报数据toShowVideo hippoAdId" + hippoPlacementId);
        ReportManager.report(1,
                "hippo", "reward",
                hippoPlacementId, hippoPlacementId,
                "toShow", ReportManager.HIPPO_ADSCENE);

        // As with interstitials, show is called whether or not the ad has finished loading; an
        // unknown id is only reported.
        if (videos != null && videos.get(hippoPlacementId) != null) {
            videos.get(hippoPlacementId).show();
        }
    }

    /**
     * Lets outside code write messages through Console under the same tag as this class.
     */
    public static void hippoSDKELog(String log) {
        Console.logI(Console.TAG, log);
    }
}
