/*
 * Robolectric tests of the ad-related flows through the app's real classes, with the manifest App.
 * With ads off, they check two things: returning from the background opens a re-splash
 * FrontActivity that finishes at once and clears the flag, and the new-user red packet skips the
 * video and hands over to the reward dialog. Against the stub server, they check that two runs of
 * the point flow credit points only once. With ads forced on and every load failing, they check
 * that each fail path fires exactly once. waitFor polls the main looper so background callbacks
 * can arrive.
 */
package com.jallenia.calendar.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jallenia.ad.AdConfig;
import com.jallenia.ad.SQAdManager;
import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.base.config.ProjectConfig;
import com.jallenia.base.data.bean.UserInfoBean;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.manager.ReceiveRedPacketPointFlowKt;
import com.jallenia.calendar.ui.splash.FrontActivity;
import com.jallenia.startover_lib.R;
import com.jallenia.startover_lib.redpacket.RedPacketHelper;
import com.jallenia.startover_lib.redpacket.RedPacketRuleActivity;
import com.jallenia.startover_lib.redpacket.dialog.NewUserRedPacketDialog;
import com.jallenia.stub.AdHandlers;
import com.jallenia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The ad jobs through the app's own classes (App as in the manifest: ads off). */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /** Back from the background: a re-splash is marked and FrontActivity opens; ads off, it closes at once. */
    @Test
    public void returnFromBackgroundOpensHotSplashThatFinishesWithAdsOff() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<RedPacketRuleActivity> screen = Robolectric.buildActivity(RedPacketRuleActivity.class).setup();
        // Pausing and stopping the only activity sends the app to the background, and no activity
        // is started on the way out.
        screen.pause().stop();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Coming back to the foreground is what starts FrontActivity and sets the re-splash flag.
        screen.restart().resume();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FrontActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ReSplashHelper.INSTANCE.isReSplash());

        FrontActivity front = Robolectric.buildActivity(FrontActivity.class, next).setup().get();
        // With ads off, FrontActivity finishes during setup and resets the flag it was opened for.
        assertTrue(front.isFinishing());
        assertFalse(ReSplashHelper.INSTANCE.isReSplash());
    }

    /** Ads off: the new-user red packet's video-gated open goes straight on to the reward. */
    @Test
    public void redPacketOpenCompletesWithAdsOff() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The count is read before the dialog opens because the helper's state can carry over
        // between tests, so only a delta of one is checked.
        int claims = RedPacketHelper.INSTANCE.claimCount();
        NewUserRedPacketDialog.Companion.show(activity);
        // The dialog is shown through a fragment transaction, which commits only when the main
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        NewUserRedPacketDialog dialog = (NewUserRedPacketDialog) fm.findFragmentByTag("NewUserRedPacketDialog");
        dialog.requireView().findViewById(R.id.bt_open_must_any).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(fm.findFragmentByTag("NewUserRedPacketDialog"));
        assertNotNull(fm.findFragmentByTag("NewUserRedPacketRewardDialog"));
        assertEquals(claims + 1, RedPacketHelper.INSTANCE.claimCount());
    }

    /** The new-user red packet credits the stand-in's points to the user, once. */
    @Test
    public void redPacketFlowCreditsPointsOnce() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        try {
            StubServer.User user = server.newTourist();
            // The test logs in as a fresh tourist from the stub, so the flow's requests carry that
            // user's token.
            UserInfoManager.INSTANCE.loginSuccess(new UserInfoBean(user.token, user.userId, user.nickname, "", "", true, false));
            FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();

            // Running the flow twice checks that the second run adds nothing: the stub's balance
            // must still equal a single credit of 8800.
            for (int i = 0; i < 2; i++) {
                // runBlocking calls the suspend function from Java, which passes the continuation
                // as the last argument.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                        ReceiveRedPacketPointFlowKt.receiveRedPacketPointFlow(activity, false, cont));
            }

            assertEquals(8800, AdHandlers.points(server, user));
        } finally {
            server.stop();
        }
    }

    /** Ads on, stand-in SDK (every load fails): the hot splash still closes, a reward's fail path runs once. */
    @Test
    public void adsOnFailedLoadsReachFailPathOnce() throws Exception {
        // Forces the ad switch on and gives the splash and reward units ids, so loads are actually
        // attempted and fail.
        ProjectConfig.init(() -> true);
        AdConfig config = SQAdManager.INSTANCE.getAdConfig();
        config.getSplash().setId("splash-unit");
        config.getReward().setId("reward-unit");
        try {
            ReSplashHelper.INSTANCE.setReSplash(true);
            FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
            // Even with a failed splash load, the hot splash must finish within waitFor's budget
            // and clear the re-splash flag.
            assertTrue(waitFor(front::isFinishing));
            assertFalse(ReSplashHelper.INSTANCE.isReSplash());

            AtomicInteger rewarded = new AtomicInteger();
            AtomicInteger invalid = new AtomicInteger();
            front.startRewardVideoAD(false, () -> {
                rewarded.incrementAndGet();
                return Unit.INSTANCE;
            }, () -> {
                invalid.incrementAndGet();
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE);
            // The test waits for the first failure, then sleeps and advances the clock one second,
            // so any late duplicate callback would be counted.
            assertTrue(waitFor(() -> invalid.get() > 0));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(1, invalid.get());
            assertEquals(0, rewarded.get());
        } finally {
            // A fresh AdConfig drops the unit ids, so later tests see no ad units.
            SQAdManager.INSTANCE.setAdConfig(new AdConfig());
        }
    }

    /**
     * Makes up to 100 polls 20 ms apart, about 2 s, idling the main looper each time. It returns a
     * last check, so a condition met on the final pass still counts.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
