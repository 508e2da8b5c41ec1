/*
 * Drives the clock-in screen against the stub backend. Before each test, a tourist user from the
 * stub is logged in. The activity then loads the window's state, and a button click claims it. The
 * server is stopped after each test, so the next test starts with a fresh stub on a new port.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallenia.base.data.bean.UserInfoBean;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.databinding.ActivityClockInBinding;
import com.jallenia.calendar.ui.calendar.activity.ClockInActivity;
import com.jallenia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClockInTest {
    private StubServer server;

    @Before
    public void setUp() {
        CalendarTestSupport.initApp();
        server = CalendarTestSupport.startServer();
        StubServer.User user = server.newTourist();
        // Only token and userId are set on the bean, which Gson builds from a JSON string carrying
        // the stub user's values.
        UserInfoManager.INSTANCE.loginSuccess(new com.google.gson.Gson().fromJson(
                "{\"token\":\"" + user.token + "\",\"userId\":\"" + user.userId + "\"}", UserInfoBean.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** checkClockIn -> the window's state; the button claims it, then the countdown runs. */
    @Test
    public void clockInClaimsTheWindowThenCountsDown() throws Exception {
        ActivityController<ClockInActivity> controller = Robolectric.buildActivity(ClockInActivity.class).setup();
        ActivityClockInBinding binding = controller.get().getMDataBinding();
        // The title may read 打卡 or 补卡 depending on the window's state at run time, so both are
        // accepted. The wait covers the asynchronous state load.
        assertTrue(CalendarTestSupport.waitFor(() -> binding.tvTitle.getText().toString().contains("打卡")
                || binding.tvTitle.getText().toString().contains("补卡"), 10));
        String button = binding.tvButton.getText().toString();
        assertTrue(button, button.equals("打卡") || button.equals("补卡"));

        // The click claims the window, and the button text must then switch to a countdown
        // beginning with 距离.
        binding.rlButton.performClick();
        assertTrue(CalendarTestSupport.waitFor(() -> binding.tvButton.getText().toString().startsWith("距离"), 10));
        // A second claim of the same window is refused: the button stays a countdown.
        binding.rlButton.performClick();
        // The pause gives any reply to the second click time to arrive before the check.
        Thread.sleep(300);
        // A one-second wait that must fail: the button must not return to a label ending in 卡,
        // such as 打卡 or 补卡.
        assertFalse(CalendarTestSupport.waitFor(() -> binding.tvButton.getText().toString().endsWith("卡"), 1));
        // Driving the lifecycle to destroy releases the activity before tearDown stops the server.
        controller.pause().stop().destroy();
    }
}
