/*
 * Shared setup for the tools tests. initToolsLib initialises ToolsLib with the test application,
 * and host attaches a fragment to a plain FragmentActivity and settles the main looper. waitFor
 * polls a condition while running the main-looper tasks that are due.
 */
package com.jallenia.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Host activity and waiting helpers shared by the tools tests. */
final class ToolsTestSupport {
    private ToolsTestSupport() {
    }

    static void initToolsLib() {
        Application app = RuntimeEnvironment.getApplication();
        ToolsLib.INSTANCE.init(app, null, "1.0", "test", "2", "100004");
    }

    /** A plain FragmentActivity showing [fragment]. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until [done] holds, for at most [seconds]. */
    static boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            // Unlike the calendar waitFor, idle() runs only tasks due now and doesn't move the
            // looper clock. The 50 ms sleep gives background threads time to progress, over about
            // seconds*20 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
