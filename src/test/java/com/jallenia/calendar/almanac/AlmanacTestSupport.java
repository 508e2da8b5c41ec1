/*
 * Gathers the setup every almanac test repeats: startServer prepares the process, host attaches a
 * fragment to a resumed activity, and waitFor polls a condition while pumping the main looper.
 * Tests call startServer in setUp before hosting anything and stop the returned server in
 * tearDown.
 */
package com.jallenia.calendar.almanac;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jallenia.stub.StubServer;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import com.jallenia.base.config.ProjectConfig;
import com.jallenia.base.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Stub server, host activity and waiting shared by the almanac tests. */
final class AlmanacTestSupport {
    private AlmanacTestSupport() {
    }

    /** The backend stand-in, and what App.onCreate does that the almanac needs (ads off). */
    static StubServer startServer() {
        StubServer server = StubServer.start(0);
        // Set before the utilities and MMKV are initialised, so the API url points at this server.
        System.setProperty("jallenia.api.url", server.url());
        Utils.Companion.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication(), MMKVLogLevel.LevelError);
        ProjectConfig.init(() -> false);
        return server;
    }

    /** A plain FragmentActivity showing [fragment], resumed. */
    static FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume; commitNow adds the fragment
        // at once rather than on a later looper pass.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until [done] holds, for at most [seconds]. */
    static boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // Twenty rounds per second of one idle and a 50 ms sleep, e.g. 5 seconds allows 100
        // checks; the sleep gives background work real time while idle runs what it posted to the
        // main thread.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        // One last idle and check, so a condition met during the final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
