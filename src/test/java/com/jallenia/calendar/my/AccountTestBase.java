/*
 * Base class for account tests on the real App. Before each test it starts a StubServer on a free
 * port, puts its URL in the jallenia.api.url property and logs in a new tourist from that server.
 * The helpers start activities, run the main looper, poll for conditions, click list rows and
 * dialog texts, and read the activities the app asked to start from the application's shadow.
 */
package com.jallenia.calendar.my;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.bean.UserInfoBean;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the account tests (on the real App): the backend stand-in on a free port and a
 * fresh tourist as the current user.
 */
public abstract class AccountTestBase {
    protected Application app;
    protected StubServer server;

    @Before
    public void setUpAccount() {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port; server.url() carries the port it got.
        server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        StubServer.User tourist = server.newTourist();
        // Every test begins logged in as this tourist. LoginTest still sees isLogin() as false in
        // this state before any real login.
        UserInfoManager.INSTANCE.loginSuccess(bean(tourist));
    }

    @After
    public void tearDownAccount() {
        server.stop();
    }

    protected static UserInfoBean bean(StubServer.User u) {
        return new UserInfoBean(u.token, u.userId, u.nickname, u.avatar, u.mobile, u.isTourist, u.isMember);
    }

    /** A registered user known to the stand-in, not logged in on the app. */
    protected StubServer.User registered(String mobile, String password) {
        // The user starts as a server-issued tourist, so it already has a token and id, and is
        // then turned into a registered account with this mobile and password.
        StubServer.User u = server.newTourist();
        u.mobile = mobile;
        // substring(7) takes the digits from index 7 on, so "13800138000" gives the nickname
        // "用户8000".
        u.nickname = "用户" + mobile.substring(7);
        u.isTourist = false;
        u.password = password;
        return u;
    }

    protected void loginAs(StubServer.User u) {
        UserInfoManager.INSTANCE.loginSuccess(bean(u));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (IO work runs on its own threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // There are at most 250 rounds, each with a 20 ms sleep, so a condition gets about 5 s of
        // sleeping before the test fails.
        for (int i = 0; i < 250; i++) {
            idle();
            // The condition is checked after idle(), so results that IO threads posted to the main
            // looper have been applied.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** The activity the app started last, by class name; null when none. */
    protected String nextStarted() {
        // getNextStartedActivity removes the intent it returns. Each call therefore sees only
        // activities not yet read, and null means nothing new was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    protected Intent nextIntent() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    protected static void clickItem(RecyclerView list, int position) {
        // RecyclerView creates view holders only after layout. Measuring at exactly 1080 wide and
        // at most 4000 high lays out the rows that fit, and a row outside that gives a null holder
        // and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    /** Clicks the view showing text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The first view in depth-first order whose text matches is clicked.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
        idle();
    }

    protected static View find(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches on its
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
