/*
 * Checks that, with ads forced on and the splash load failing, SplashActivity still moves on to
 * MainActivity exactly once and finishes. The stub backend and the splash unit id are set before
 * the activity is built. The loop runs 150 ticks of 20 ms real sleep plus 50 ms of looper time,
 * about 7.5 s on the main clock, and records every started activity, so a second start would make
 * the list comparison fail.
 */
package com.jallenia.calendar.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jallenia.ad.AdConfig;
import com.jallenia.ad.SQAdManager;
import com.jallenia.base.config.ProjectConfig;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.splash.SplashActivity;
import com.jallenia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** To move into src/test/java/com/jallenia/calendar/ad/ once SplashActivity and MainActivity are in the build. */
@RunWith(RobolectricTestRunner.class)
public class AdSplashTest {

    /** Ads on, stand-in SDK: every cold splash load fails, and the splash opens MainActivity once. */
    @Test
    public void adsOnSplashStillOpensMainActivityOnce() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        ProjectConfig.init(() -> true);
        SQAdManager.INSTANCE.getAdConfig().getSplash().setId("splash-unit");
        try {
            Application app = RuntimeEnvironment.getApplication();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            List<String> started = new ArrayList<>();
            for (int i = 0; i < 150; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Intent next = shadowOf(app).getNextStartedActivity();
                // Each intent is taken from the queue as it appears, so every start is recorded,
                // not only the last.
                if (next != null) started.add(next.getComponent().getClassName());
            }
            assertEquals(Collections.singletonList(MainActivity.class.getName()), started);
            assertTrue(splash.isFinishing());
        } finally {
            // A fresh AdConfig removes the splash unit id, so later tests do not inherit it.
            SQAdManager.INSTANCE.setAdConfig(new AdConfig());
            server.stop();
        }
    }
}
