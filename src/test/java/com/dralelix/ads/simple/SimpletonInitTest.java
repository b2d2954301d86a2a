package com.dralelix.ads.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dralelix.ads.HippoSdk;
import com.dralelix.ads.TestHost;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.debug.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SimpletonInitTest {

    @Test
    public void initKeepsTheAppsSetupAndSucceeds() throws Exception {
        // Turns Console logging on first; the hippoSDKELog check at the end relies on it.
        Simpleton.logMode();
        TestHost.initSdk();

        assertEquals("facebook", HippoSdk.getPlacement("video_fb").getString("platform"));
        assertEquals(5, AdsExtraConfig.getInstance().reLoadInterval);
        assertEquals(1, TestHost.analytics("hp_sdk_int {status=sucess}"));
        Simpleton.hippoSDKELog("logged");
        assertTrue(ShadowLog.getLogsForTag(Console.TAG).stream().anyMatch(line -> line.msg.equals("logged")));
    }

    @Test
    public void aWrongKeyFailsWithTheServersMessage() throws Exception {
        TestHost.startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Called directly rather than through initSdk, which would wait for an onInitSuccess that
        // never comes.
        Simpleton.init(activity, "demo_app", "not_the_key", new TestHost());

        TestHost.await("onInitFailed wrong appKey for app demo_app");
        assertEquals(1, TestHost.analytics("hp_sdk_int"));
    }
}
