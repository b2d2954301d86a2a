package com.dralelix.ads;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Looper;

import com.dralelix.ads.simple.Simpleton;
import com.dralelix.ads.simple.SimpletonListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.AdServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's part in the tests: the stand-in ad server on 127.0.0.1, an activity, and a listener
 * that records what Simpleton reports, as "onAdShown reward video_fb".
 */
public class TestHost implements SimpletonListener, HippoSDKInitListener {
    public static AdServer server;
    /**
     * Cleared by every startServer call, so each test's setup begins with an empty log.
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Starts the server, once a JVM, and points the SDK's test server setting at it.
     */
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the OS choose a free port; baseUrl then reports the one it chose.
            server = AdServer.start("127.0.0.1", 0, AdServer.DATA_FILE);
            // While this property is set, the SDK builds its request URLs on this server instead
            // of production, as ServerUrlsTest shows.
            System.setProperty(AdEnvironment.TEST_SERVER_PROPERTY, server.baseUrl());
        }
        events.clear();
    }

    /**
     * Inits the SDK with the data file's app on a new activity, and listens to Simpleton.
     */
    public static Activity initSdk() throws Exception {
        startServer();
        // setup() takes the activity through create, start and resume, so it can host the views
        // the SDK adds.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestHost host = new TestHost();
        // One TestHost serves both as the ad listener and as the init callback.
        Simpleton.setSimpletonListener(host);
        Simpleton.init(activity, "demo_app", "demo_key", host);
        // If init fails instead, this await fails after its 10 s limit and lists the events it
        // saw.
        await("onInitSuccess");
        return activity;
    }

    /**
     * Runs the main looper, its clock 100 ms a step, until the event has come count times.
     */
    public static void await(String event, int count) {
        // The limit is wall-clock time, while each step advances the looper by 100 ms. For
        // example, with 5 ms sleeps at most about 2000 steps fit in 10 s, which is roughly 200 s
        // of looper time.
        long end = System.currentTimeMillis() + 10000;
        // Counts occurrences, so await(e, 2) waits for a second identical callback, such as the
        // reload after a close.
        while (Collections.frequency(events, event) < count) {
            if (System.currentTimeMillis() > end) {
                fail("no " + event + " in " + events);
            }
            // Advancing the looper is what lets posted callbacks and delayed tasks such as
            // timeouts and retries run. The sleep gives other threads, like the server's, real
            // time to answer.
            idle(100);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void await(String event) {
        await(event, 1);
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs everything due by then, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static long analytics(String eventLine) {
        // Counts AnalyticsManager's Logcat lines that start with eventLine. A bare name like
        // "hp_sdk_ad_check" matches that event with any params.
        return ShadowLog.getLogsForTag("hippo_analytics").stream().filter(line -> line.msg.startsWith(eventLine)).count();
    }

    @Override
    public void onInitSuccess() {
        events.add("onInitSuccess");
    }

    @Override
    public void onInitFailed(String message) {
        // Keeps the server's message, so a test can await the exact failure, e.g. "onInitFailed
        // wrong appKey for app demo_app".
        events.add("onInitFailed " + message);
    }

    @Override
    public void onAdLoadSucceed(String adType, String hippoPlacementId) {
        events.add("onAdLoadSucceed " + adType + " " + hippoPlacementId);
    }

    @Override
    public void onAdLoadError(String adType, String message) {
        events.add("onAdLoadError " + adType + " " + message);
    }

    @Override
    public void onAdShown(String adType, String hippoPlacementId) {
        events.add("onAdShown " + adType + " " + hippoPlacementId);
    }

    @Override
    public void onAdClicked(String adType, String hippoPlacementId) {
        events.add("onAdClicked " + adType + " " + hippoPlacementId);
    }

    @Override
    public void onAdClosed(String adType, String hippoPlacementId) {
        events.add("onAdClosed " + adType + " " + hippoPlacementId);
    }

    @Override
    public void onVideoCompleteRewarded(String hippoPlacementId) {
        events.add("onVideoCompleteRewarded " + hippoPlacementId);
    }
}
