/*
 * Checks that every button of the login-fail dialog runs the retry callback exactly once and then
 * dismisses the dialog. A fresh counter and a fresh dialog are made for each button, so one
 * button's result cannot hide another's.
 */
package com.jallenia.calendar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.jallenia.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogHelperTest {

    /** Splash's login-fail dialog: confirm, "not now" and close each retry the login once and close. */
    @Test
    public void everyLoginFailButtonRetriesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ids come from the ad module's R class, not the calendar app's.
        for (int id : new int[]{R.id.tv_confirm, R.id.tv_not_now, R.id.iv_close}) {
            AtomicInteger retries = new AtomicInteger();
            // The Kotlin callback must return Unit, so the Java lambda returns
            // kotlin.Unit.INSTANCE after counting.
            Dialog dialog = DialogHelper.INSTANCE.showLoginFailDialog(activity, () -> {
                retries.incrementAndGet();
                return kotlin.Unit.INSTANCE;
            });
            assertTrue(dialog.isShowing());

            dialog.findViewById(id).performClick();
            // Idling lets anything the click posted to the main looper run before the count and
            // the showing state are checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, retries.get());
            assertFalse(dialog.isShowing());
        }
    }
}
