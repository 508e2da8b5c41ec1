/*
 * Shared setup for the calendar tests. initApp configures the app singletons. startServer brings
 * up a stub backend and points the API address property at it. waitFor polls the Robolectric main
 * looper until an asynchronous result lands. Tests call initApp before building any activity, and
 * call startServer before anything reads the API address.
 */
package com.jallenia.calendar.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jallenia.base.config.ProjectConfig;
import com.jallenia.calendar.config.AppConfig;

import com.jallenia.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Stub server and waiting helpers shared by the calendar tests. */
final class CalendarTestSupport {
    private CalendarTestSupport() {
    }

    /** What App.onCreate does (ads off), for tests on a plain Application. */
    static void initApp() {
        Application app = RuntimeEnvironment.getApplication();
        ProjectConfig.init(() -> false);
        AppConfig.Companion.getINSTANCE().init(app);
    }

    /** A stub server on a free port, set as the app's API address. */
    static StubServer startServer() {
        // Port 0 lets the server pick any free port, so repeated runs do not collide; url() then
        // reports the port chosen.
        StubServer server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        return server;
    }

    /** Runs the main looper until [done] holds, for at most [seconds]. */
    static boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // Twenty 50 ms rounds per second: seconds = 10 gives 200 polls, each one idling the looper
        // before checking.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        // One last idle and check after the loop. This means seconds = 0 still tests the condition
        // once, and work posted during the final sleep is not missed.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
