/*
 * Hosts MyFragment in a bare FragmentActivity and checks where its entries lead. For
 * AccountTestBase's tourist, the nickname, profile and VIP entries open password login, while
 * settings opens directly. Once a registered user is logged in, the nickname shows their name and
 * starts nothing, and profile and VIP open their screens.
 */
package com.jallenia.calendar.my;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.jallenia.calendar.databinding.FragmentMyBinding;
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity;
import com.jallenia.calendar.ui.my.activity.EditProfileActivity;
import com.jallenia.calendar.ui.my.activity.SettingActivity;
import com.jallenia.calendar.ui.my.activity.VipActivity;
import com.jallenia.calendar.ui.my.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AccountTestBase {

    private FragmentMyBinding showTab() {
        FragmentActivity host = start(FragmentActivity.class);
        MyFragment fragment = MyFragment.Companion.newInstance();
        // commitNow attaches the fragment at once, and idle() then runs any posted work before the
        // binding is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getMDataBinding();
    }

    @Test
    public void touristIsAskedToLogIn() {
        FragmentMyBinding b = showTab();
        // The tourist from set-up counts as not logged in here.
        assertEquals("未登录", b.nicknameText.getText().toString());
        b.nicknameText.performClick();
        assertEquals(PasswordLoginActivity.class.getName(), nextStarted());
        b.profileEntry.performClick();
        assertEquals(PasswordLoginActivity.class.getName(), nextStarted());
        b.vipEntry.performClick();
        assertEquals(PasswordLoginActivity.class.getName(), nextStarted());
        b.settingButton.performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted());
    }

    @Test
    public void loggedInUserSeesNicknameAndOpensProfileAndVip() {
        loginAs(registered("13800138000", "abc12345"));
        FragmentMyBinding b = showTab();
        // The nickname is waited for because it may be filled in after the first layout.
        waitUntil(() -> "用户8000".contentEquals(b.nicknameText.getText()));
        b.nicknameText.performClick();
        // Tapping the nickname of a logged-in user must start no activity at all.
        assertEquals(null, nextStarted());
        b.profileEntry.performClick();
        assertEquals(EditProfileActivity.class.getName(), nextStarted());
        b.vipEntry.performClick();
        assertEquals(VipActivity.class.getName(), nextStarted());
    }
}
