/*
 * Tests the SDK's own ad kinds. A banner appears as an ImageView and a float video as a VideoView,
 * both added straight to the activity's content view. A HippoNativeAd reports to its own listener.
 * The last test also checks that a float placement missing from the app's setup fails under its ad
 * type.
 */
package com.dralelix.ads.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dralelix.ads.HippoNativeAd;
import com.dralelix.ads.NativeAdListener;
import com.dralelix.ads.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpletonOwnAdsTest {
    private Activity activity;

    @Before
    public void initSdk() throws Exception {
        activity = TestHost.initSdk();
    }

    /**
     * Returns the first direct child of android.R.id.content of the given class, or null. Views
     * nested deeper are not found.
     */
    private <T extends View> T onScreen(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void aBannerAskedForBeforeItLoadedShowsThenHidesAndShowsAgain() {
        // Show comes before initBannerAd, so this checks that a pending show is kept and carried
        // out once the load succeeds.
        Simpleton.showBannerAd("banner_1", "home");
        Simpleton.initBannerAd("banner_1");
        TestHost.await("onAdLoadSucceed banner banner_1");
        TestHost.await("onAdShown banner banner_1");
        ImageView banner = onScreen(ImageView.class);

        // Hiding removes the view from the content layout. Showing again reattaches the same
        // ImageView instance, not a new one.
        Simpleton.hideBannerAd("banner_1");
        assertNull(onScreen(ImageView.class));
        Simpleton.showBannerAd("banner_1", "home");
        assertSame(banner, onScreen(ImageView.class));
        // Every show reports onAdShown, so there are two by now.
        TestHost.await("onAdShown banner banner_1", 2);

        banner.performClick();
        TestHost.await("onAdClicked banner banner_1");
        // The click opens the creative's link as an activity intent, which Robolectric records
        // instead of launching.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/", opened.getDataString());
    }

    @Test
    public void aFloatVideoPlaysAtItsPlaceAndSizeThenClosesAndLoadsAgain() {
        Simpleton.initFloatVideoAd("float_1");
        TestHost.await("onAdLoadSucceed native-float-video float_1");
        Simpleton.setFloatVideoStyle("float_1", 180, 320);
        // Traced through the assertion below: left 10, top 20, right 330 and bottom 200 give a 320
        // x 180 view placed at 10,20.
        Simpleton.setFloatVideoRect("float_1", 10, 20, 330, 200);

        Simpleton.showFloatVideoAd("float_1", "home");
        TestHost.await("onAdShown native-float-video float_1");
        VideoView video = onScreen(VideoView.class);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) video.getLayoutParams();
        assertEquals("320x180 at 10,20", place.width + "x" + place.height + " at " + place.leftMargin + "," + place.topMargin);
        video.performClick();
        TestHost.await("onAdClicked native-float-video float_1");

        // The shadow returns the completion listener the SDK set, so calling it simulates the
        // video ending.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // The view is gone right after completion. The awaits then cover the close and the
        // automatic reload, which counts as the second load success.
        assertNull(onScreen(VideoView.class));
        TestHost.await("onAdClosed native-float-video float_1");
        TestHost.await("onAdLoadSucceed native-float-video float_1", 2);
    }

    @Test
    public void aNativeAdLoadsAndAnUnknownPlacementFailsAsItsType() {
        // A native ad reports to its own NativeAdListener, not to SimpletonListener, so its
        // callbacks are written into events by hand.
        HippoNativeAd nativeAd = new HippoNativeAd("native_1");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded() {
                TestHost.events.add("onAdLoaded native_1");
            }

            @Override
            public void onAdError(int code, String message) {
                TestHost.events.add("onAdError native_1 " + message);
            }

            @Override
            public void onAdClick() {
            }
        });
        nativeAd.load();
        TestHost.await("onAdLoaded native_1");

        Simpleton.initFloatVideoAd("float_unknown");
        // The unknown id fails under its own type, native-float-video, with a message that names
        // the id.
        TestHost.await("onAdLoadError native-float-video no ad setup for float_unknown");
    }
}
