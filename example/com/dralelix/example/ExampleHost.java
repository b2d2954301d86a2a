/*
 * Runs ExampleActivity end to end on the JVM under Robolectric against a local ad server. main is
 * a command-line entry that runs the test through JUnit and exits with 1 on any failure. The test
 * advances the main looper in small steps, ends any float video it finds on the screen, and then
 * prints the example's log lines.
 */
package com.dralelix.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dralelix.ads.AdEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import adserver.AdServer;

/**
 * Plays the device for ExampleActivity under Robolectric: starts the stand-in ad server, builds
 * the activity, runs the main looper for ten seconds of its clock, plays a float video on the
 * screen to its end, and prints what the example's listener received.
 * mvn -q test-compile exec:exec runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(ExampleHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AdServer server = AdServer.start("127.0.0.1", 0, AdServer.DATA_FILE);
        // Set before the activity is built, so test mode is already on when onCreate starts the
        // SDK's init.
        System.setProperty(AdEnvironment.TEST_SERVER_PROPERTY, server.baseUrl());
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        ViewGroup screen = activity.findViewById(android.R.id.content);
        // 100 steps of 100 ms advance the looper clock by 10 seconds. The short real sleep in each
        // step gives the HTTP worker threads time to answer and post their callbacks, which the
        // next step then runs.
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            for (int i = 0; i < screen.getChildCount(); i++) {
                if (screen.getChildAt(i) instanceof VideoView) {
                    // Calling the completion listener ends the video as if it had played.
                    // HippoFloatVideo's listener then removes the view, so each video is ended
                    // once.
                    shadowOf((VideoView) screen.getChildAt(i)).getOnCompletionListener().onCompletion(null);
                }
            }
        }
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag(ExampleActivity.TAG)) {
            System.out.println(line.msg);
        }
        server.stop();
    }
}
