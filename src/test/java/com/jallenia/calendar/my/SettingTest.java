/*
 * Robolectric tests of the settings screen and feedback, run either without logging in, as a
 * tourist, or as a registered account on the stub server held in server. Tests act through the
 * inherited helpers, then check button visibility, started intents, the clipboard,
 * UserInfoManager's login state and token, and the server's user and feedback records. Logout and
 * account cancellation are both expected to leave the app logged out yet holding a fresh tourist
 * token the server knows, and to start MainActivity.
 */
package com.jallenia.calendar.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.databinding.ActivityFeedbackBinding;
import com.jallenia.calendar.databinding.ActivitySettingBinding;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.my.activity.FeedbackActivity;
import com.jallenia.calendar.ui.my.activity.SettingActivity;
import com.jallenia.calendar.ui.web.WebViewActivity;
import com.jallenia.stub.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AccountTestBase {

    /**
     * Without a login the list has four rows and both account buttons are gone; the version label
     * is checked as one exact string.
     */
    @Test
    public void touristSeesPagesFeedbackAndVersionButNoAccountButtons() {
        SettingActivity activity = start(SettingActivity.class);
        ActivitySettingBinding b = activity.getMDataBinding();
        waitUntil(() -> b.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, b.logoutButton.getVisibility());
        assertEquals(View.GONE, b.cancelAccountButton.getVisibility());
        assertEquals("版本号1.0.0 001", b.versionText.getText().toString());

        clickItem(b.recyclerView, 0);
        Intent policy = nextIntent();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // Only a path fragment of the url is checked, not the whole address.
        assertTrue(policy.getStringExtra("url").contains("/policy"));
        // the app refuses a second start of the same screen within 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Rows 0 and 1 both open WebViewActivity, hence the wait above; row 2 opens a different
        // screen and needs none.
        clickItem(b.recyclerView, 1);
        assertTrue(nextIntent().getStringExtra("url").contains("/service"));
        clickItem(b.recyclerView, 2);
        assertEquals(FeedbackActivity.class.getName(), nextStarted());
    }

    /**
     * Row 3 opens a dialog whose button puts the customer-service number on the system clipboard;
     * the test reads the primary clip's first item.
     */
    @Test
    public void customerServiceCopiesTheNumber() {
        ActivitySettingBinding b = start(SettingActivity.class).getMDataBinding();
        waitUntil(() -> b.recyclerView.getAdapter().getItemCount() == 4);
        clickItem(b.recyclerView, 3);
        clickInDialog("复制并打开QQ");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logoutTurnsTheUserIntoANewTourist() {
        // registered and loginAs set up an account on the stub server and log it in, which makes
        // the logout button visible.
        StubServer.User user = registered("13800138000", "abc12345");
        loginAs(user);
        ActivitySettingBinding b = start(SettingActivity.class).getMDataBinding();
        assertEquals(View.VISIBLE, b.logoutButton.getVisibility());
        b.logoutButton.performClick();
        clickInDialog("确认");
        // Logout finishes asynchronously, so the test waits for the logged-out state before
        // checking the token.
        waitUntil(() -> !UserInfoManager.INSTANCE.isLogin());
        assertTrue(UserInfoManager.INSTANCE.hasToken());
        // A token different from the account's that maps to a tourist record on the server shows
        // logout registers a fresh tourist rather than keeping the old token.
        assertNotEquals(user.token, UserInfoManager.INSTANCE.getToken());
        assertTrue(server.usersByToken.get(UserInfoManager.INSTANCE.getToken()).isTourist);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void cancelAccountDeletesItOnTheServer() {
        StubServer.User user = registered("13800138000", "abc12345");
        loginAs(user);
        ActivitySettingBinding b = start(SettingActivity.class).getMDataBinding();
        b.cancelAccountButton.performClick();
        // The cancellation only goes ahead after the dialog's confirm button is pressed.
        clickInDialog("注销");
        waitUntil(() -> !UserInfoManager.INSTANCE.isLogin());
        // The old token vanishing from the server's map shows the account was removed there, not
        // just forgotten locally.
        assertFalse(server.usersByToken.containsKey(user.token));
        assertTrue(server.usersByToken.get(UserInfoManager.INSTANCE.getToken()).isTourist);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void feedbackIsStoredByTheServer() {
        FeedbackActivity activity = start(FeedbackActivity.class);
        ActivityFeedbackBinding b = activity.getMDataBinding();
        // An empty submission is refused locally with a toast, before anything reaches the server.
        b.tvCommit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        b.etContent.setText("日历很好用");
        b.tvCommit.performClick();
        waitUntil(activity::isFinishing);
        // The first stored feedback entry carries the typed content and the current user's id, so
        // the request sends both.
        assertEquals("日历很好用", server.feedback.get(0).get("content"));
        assertEquals(UserInfoManager.INSTANCE.getUserId(), server.feedback.get(0).get("userId"));
    }
}
