/*
 * Robolectric tests of app start-up: the App instance and its storage, the launcher's
 * SplashActivity that registers a tourist or reuses a stored token before opening MainActivity,
 * the retry dialog when registration fails, and MainActivity's tab switching. Tests that need the
 * backend start a StubServer and point the jallenia.api.url system property at it; stopServer
 * closes it after each test. waitFor polls a condition while letting background threads run in
 * real time and the main looper in simulated time, and nextStarted uses it to wait for the next
 * started activity. Tab changes are observed through PageEvents on the default EventBus.
 */
package com.jallenia.calendar.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jallenia.base.config.ProjectConfig;
import com.jallenia.base.data.bean.UserInfoBean;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.MMKVUtil;
import com.jallenia.calendar.App;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.splash.SplashActivity;
import com.jallenia.stub.StubServer;

import com.jallenia.calendar.event.PageSelectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The start: App, the launcher splash with its tourist login, and the way into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Null until startServer runs, and replaced when a test starts a second server.
     */
    private StubServer server;

    /**
     * The property is set before the activity under test makes requests, so each test calls this
     * before launching.
     */
    private void startServer() {
        server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
    }

    @After
    public void stopServer() {
        // Guarded because appStartsWithItsConfigAndStorage never starts a server; after the
        // failing-login test it stops the second server, the first having been stopped inside the
        // test.
        if (server != null) server.stop();
    }

    /** Runs the main looper and background work until the condition holds (at most about 20 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checked first so an already-true condition returns without sleeping or advancing time.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !met; i++) {
            // The real sleep lets network and background threads make progress; idling the looper
            // then runs the callbacks they posted and advances simulated time for delayed ones.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            met = condition.getAsBoolean();
        }
        // A condition never met fails the test here instead of letting it continue on missing
        // state.
        assertTrue(met);
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        // A one-element array lets the lambda store the intent, since it cannot assign a local;
        // getNextStartedActivity removes the intent it returns, so each call yields the next one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Activity launch(Application app) {
        // Asserting the manifest's launcher is SplashActivity and starting it with that very
        // intent reproduces a real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void appStartsWithItsConfigAndStorage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertFalse(ProjectConfig.getConfig().isShowAD());
        MMKVUtil.INSTANCE.save("k", "v");
        assertEquals("v", MMKVUtil.INSTANCE.get("k", ""));
    }

    /**
     * With no stored token the splash registers a tourist: it must finish, open MainActivity and
     * hold a token without a login, and the server's record must have a non-empty deviceId and the
     * channel "001".
     */
    @Test
    public void launcherRegistersATouristAndOpensMain() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app);

        Intent next = nextStarted(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(UserInfoManager.INSTANCE.hasToken());
        assertFalse(UserInfoManager.INSTANCE.isLogin());
        StubServer.User user = server.usersByToken.get(UserInfoManager.INSTANCE.getToken());
        assertNotNull(user);
        assertFalse(user.registeredWith.get("deviceId").isEmpty());
        assertEquals("001", user.registeredWith.get("realChannel"));
    }

    @Test
    public void storedTokenSkipsRegistration() throws Exception {
        startServer();
        // A token saved before launch makes the splash skip registration, which the empty server
        // map confirms.
        UserInfoBean stored = new UserInfoBean("stored-token", "7", "me", "", "", false, false);
        UserInfoManager.INSTANCE.loginSuccess(stored);
        Application app = RuntimeEnvironment.getApplication();
        launch(app);

        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertTrue(server.usersByToken.isEmpty());
        assertEquals("stored-token", UserInfoManager.INSTANCE.getToken());
    }

    @Test
    public void failedLoginShowsRetryDialogUntilTheBackendAnswers() throws Exception {
        startServer();
        // Stopped right after starting, so the property points at a backend that no longer
        // answers.
        server.stop();                       // backend down: the tourist registration fails
        Application app = RuntimeEnvironment.getApplication();
        launch(app);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While registration fails nothing is started; peek leaves the started-activity queue
        // untouched.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);

        // A new server replaces the stopped one and resets the property, so the retry reaches it.
        startServer();                       // backend back
        // The dialog's confirm button retries the registration, after which MainActivity opens.
        dialog.findViewById(com.jallenia.ad.R.id.tv_confirm).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertTrue(UserInfoManager.INSTANCE.hasToken());
    }

    public static class PageEvents {
        final List<Integer> positions = new ArrayList<>();

        @Subscribe
        public void on(PageSelectEvent event) {
            positions.add(event.getPosition());
        }
    }

    @Test
    public void tabsSwitchAndPostTheirPosition() throws Exception {
        startServer();
        PageEvents events = new PageEvents();
        // Registered before MainActivity is set up so the position posted at creation is caught;
        // the finally block unregisters it so the default bus keeps no reference between tests.
        EventBus.getDefault().register(events);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            assertEquals(List.of(0), events.positions);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("weather").isVisible());

            // A tab click switches fragments: almanac shown, weather hidden, and the tab marked
            // selected.
            main.findViewById(R.id.tab_almanac).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(0, 1), events.positions);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("almanac").isVisible());
            assertFalse(main.getSupportFragmentManager().findFragmentByTag("weather").isVisible());
            assertTrue(main.findViewById(R.id.tab_almanac).isSelected());

            // selectPage posts the position it moves to, so 4 joins the list once.
            main.selectPage(4);
            main.switchTab(4);                // the shown tab again: nothing new
            assertEquals(List.of(0, 1, 4), events.positions);

            // the weather notification's tap
            Intent listen = new Intent(main, MainActivity.class).putExtra("listen_weather", true);
            // Delivered through onNewIntent, the listen_weather extra brings back the weather tab
            // and posts 0.
            controller.newIntent(listen);
            assertEquals(List.of(0, 1, 4, 0), events.positions);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("weather").isVisible());

            // a recreated screen (rotation) shows the weather tab alone, not the restored tab over it
            main.switchTab(1);
            // The almanac tab is shown before recreating so a restored tab can be told apart from
            // the default one.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("weather").isVisible());
            assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("almanac").isVisible());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
