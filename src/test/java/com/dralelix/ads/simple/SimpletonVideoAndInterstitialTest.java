/*
 * Plays rewarded videos and interstitials end to end through the Facebook and Unity SDK stubs:
 * load, show, close, then the automatic reload after close. It checks the report the server
 * received and the analytics lines. The last test checks that a failed load is retried after the
 * app's reLoadInterval of 5 s.
 */
package com.dralelix.ads.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralelix.ads.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SimpletonVideoAndInterstitialTest {

    @Before
    public void initSdk() throws Exception {
        TestHost.initSdk();
    }

    @Test
    public void rewardedVideoThroughFacebook() {
        playRewardedVideo("video_fb");

        // The last uploadResult report must be the show, carrying the scene passed to showVideoAd.
        Map<String, String> report = TestHost.server.reports.get(TestHost.server.reports.size() - 1);
        assertEquals("toShow", report.get("action"));
        assertEquals("level_end", report.get("adScene"));
        assertEquals("video_fb", report.get("hippoAdId"));
        assertEquals("reward", report.get("adType"));
        assertEquals(1, TestHost.analytics("hp_sdk_ad_toshow {adType=reward}"));
    }

    @Test
    public void rewardedVideoThroughUnity() {
        playRewardedVideo("video_unity");
    }

    private void playRewardedVideo(String id) {
        Simpleton.initRewardedVideoAd(id);
        TestHost.await("onAdLoadSucceed reward " + id);
        assertTrue(Simpleton.isLoaded(id));

        Simpleton.showVideoAd(id, "level_end");
        // Showing uses up the loaded ad at once, before any callback, so isLoaded stays false
        // until the reload.
        assertFalse(Simpleton.isLoaded(id));
        TestHost.await("onAdClosed reward " + id);
        // The three callbacks must come in exactly this order, with nothing between them: shown,
        // reward, close.
        int shown = TestHost.events.indexOf("onAdShown reward " + id);
        assertEquals("[onAdShown reward " + id + ", onVideoCompleteRewarded " + id + ", onAdClosed reward " + id + "]",
                TestHost.events.subList(shown, shown + 3).toString());

        // After the close the SDK loads again by itself, and that second success makes isLoaded
        // true again.
        TestHost.await("onAdLoadSucceed reward " + id, 2);
        assertTrue(Simpleton.isLoaded(id));
        assertEquals(3, TestHost.analytics("hp_sdk_ad_check"));
    }

    @Test
    public void interstitialThroughFacebookAndUnity() {
        // Both networks run the same steps. Each id's second load success is the automatic reload
        // after close.
        for (String id : new String[]{"inter_fb", "inter_unity"}) {
            Simpleton.initInterstitialAd(id);
            TestHost.await("onAdLoadSucceed interest " + id);

            Simpleton.showInterstitialAd(id, "pause");
            TestHost.await("onAdShown interest " + id);
            TestHost.await("onAdClosed interest " + id);
            TestHost.await("onAdLoadSucceed interest " + id, 2);
        }
    }

    @Test
    public void aFailedLoadIsTriedAgainAfterReLoadInterval() {
        // The Facebook stub's loadAd gives "Invalid placement_id" only for a null or empty id, so
        // this placement reaches it without a Facebook id.
        Simpleton.initRewardedVideoAd("video_fb_unset");
        TestHost.await("onAdLoadError reward Invalid placement_id");

        // The retry timer starts inside await's last 100 ms step. With reLoadInterval at 5 s, no
        // retry is logged after 4800 ms more, and exactly one is logged by 5100 ms.
        TestHost.idle(4800);
        assertEquals(0, TestHost.analytics("hp_sdk_ad_retry_toload"));
        TestHost.idle(300);
        assertEquals(1, TestHost.analytics("hp_sdk_ad_retry_toload {adType=reward}"));
        // The retried load fails the same way, so the error is awaited a second time.
        TestHost.await("onAdLoadError reward Invalid placement_id", 2);
    }
}
