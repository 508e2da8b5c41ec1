/*
 * Account flows on the real App: password login, SMS login, registration and password reset. The
 * tests type into each screen's binding fields and click them. They then wait on UserInfoManager,
 * the latest toast, or the SMS codes and users the StubServer records, and read the activity
 * started next. Each test starts as AccountTestBase's tourist, with a server of its own.
 */
package com.jallenia.calendar.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.databinding.ActivityForgetPasswordBinding;
import com.jallenia.calendar.databinding.ActivityForgetPasswordVerifyBinding;
import com.jallenia.calendar.databinding.ActivityPasswordLoginBinding;
import com.jallenia.calendar.databinding.ActivityRegisterBinding;
import com.jallenia.calendar.databinding.ActivitySmsLoginBinding;
import com.jallenia.calendar.ui.login.activity.ForgetPasswordActivity;
import com.jallenia.calendar.ui.login.activity.ForgetPasswordVerifyActivity;
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity;
import com.jallenia.calendar.ui.login.activity.RegisterActivity;
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {
    /**
     * An 11-digit number, so registered() derives the nickname "用户8000" from it.
     */
    private static final String PHONE = "13800138000";

    private PasswordLoginActivity passwordLogin(String phone, String password) {
        PasswordLoginActivity activity = start(PasswordLoginActivity.class);
        ActivityPasswordLoginBinding b = activity.getMDataBinding();
        b.etPhone.setText(phone);
        b.etPassword.setText(password);
        // The agreement is clicked before login in every flow here.
        b.tvAgreement.performClick();
        b.tvLogin.performClick();
        // Returns without waiting; callers wait for the outcome they expect.
        return activity;
    }

    @Test
    public void passwordLoginLogsInAndOpensMain() {
        StubServer.User user = registered(PHONE, "abc12345");
        passwordLogin(PHONE, "abc12345");
        waitUntil(UserInfoManager.INSTANCE::isLogin);
        assertEquals(user.token, UserInfoManager.INSTANCE.getToken());
        // The nickname comes from the server's user, which registered() built from the phone's
        // last four digits.
        assertEquals("用户8000", UserInfoManager.INSTANCE.getNickname());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void wrongPasswordOrUnknownAccountStaysOut() {
        registered(PHONE, "abc12345");
        passwordLogin(PHONE, "wrong999");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        passwordLogin("13900139000", "abc12345");
        // The second attempt runs on a new screen, so the latest toast must change to the
        // unknown-account message.
        waitUntil(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoManager.INSTANCE.isLogin());
        // A null here means neither attempt asked to start MainActivity.
        assertNull(nextStarted());
    }

    @Test
    public void passwordLoginLeadsToSmsRegisterAndForgot() {
        ActivityPasswordLoginBinding b = start(PasswordLoginActivity.class).getMDataBinding();
        b.tvSmsLogin.performClick();
        // Each nextStarted call takes its intent from the queue, so each assertion sees only the
        // activity its own click started.
        assertEquals(SmsLoginActivity.class.getName(), nextStarted());
        b.tvRegister.performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted());
        b.tvForget.performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted());
    }

    @Test
    public void smsLoginWithTheIssuedCode() {
        ActivitySmsLoginBinding b = start(SmsLoginActivity.class).getMDataBinding();
        b.etPhone.setText(PHONE);
        b.tvGetCode.performClick();
        // The first wait confirms the server issued a code for the phone. The second confirms the
        // countdown shows "60s", while the button is no longer clickable.
        waitUntil(() -> server.smsCodes.containsKey(PHONE));
        waitUntil(() -> "60s".contentEquals(b.tvGetCode.getText()));
        assertFalse(b.tvGetCode.isClickable());
        b.etCode.setText(server.smsCodes.get(PHONE));
        b.tvAgreement.performClick();
        b.tvLogin.performClick();
        waitUntil(UserInfoManager.INSTANCE::isLogin);
        assertEquals(PHONE, findMobile());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    private String findMobile() {
        return server.usersByToken.get(UserInfoManager.INSTANCE.getToken()).mobile;
    }

    @Test
    public void failedCodeRequestLeavesTheButtonUsable() {
        ActivitySmsLoginBinding b = start(SmsLoginActivity.class).getMDataBinding();
        // Stopping the server after the screen starts makes the code request fail, which should
        // show the error toast and leave the button clickable.
        server.stop();
        b.etPhone.setText(PHONE);
        b.tvGetCode.performClick();
        waitUntil(() -> "数据出现点问题".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.tvGetCode.isClickable());

        ActivityRegisterBinding r = start(RegisterActivity.class).getMDataBinding();
        // These are the same fields that register() fills with the phone and clicks to request a
        // code.
        r.d.setText(PHONE);
        r.h.performClick();
        // Waiting for the second toast is needed because the first failure's toast already has the
        // same text.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        idle();
        assertEquals("数据出现点问题", ShadowToast.getTextOfLatestToast());
        assertTrue(r.h.isClickable());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        ActivitySmsLoginBinding b = start(SmsLoginActivity.class).getMDataBinding();
        b.etPhone.setText(PHONE);
        b.tvGetCode.performClick();
        waitUntil(() -> server.smsCodes.containsKey(PHONE));
        // Picks a code that is sure to differ from the issued one, whatever that is.
        String wrong = server.smsCodes.get(PHONE).equals("000000") ? "111111" : "000000";
        b.etCode.setText(wrong);
        b.tvAgreement.performClick();
        b.tvLogin.performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoManager.INSTANCE.isLogin());
    }

    private ActivityRegisterBinding register(String password) {
        ActivityRegisterBinding b = start(RegisterActivity.class).getMDataBinding();
        b.d.setText(PHONE);
        // The code is read from the server's record once it is issued, and the method returns
        // without waiting for the result.
        b.h.performClick();
        waitUntil(() -> server.smsCodes.containsKey(PHONE));
        b.b.setText(server.smsCodes.get(PHONE));
        b.c.setText(password);
        b.f.performClick();
        b.a.performClick();
        return b;
    }

    @Test
    public void registerLogsInWithTheNewAccount() {
        register("pass1234");
        waitUntil(UserInfoManager.INSTANCE::isLogin);
        StubServer.User user = server.usersByToken.get(UserInfoManager.INSTANCE.getToken());
        assertEquals(PHONE, user.mobile);
        assertEquals("pass1234", user.password);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void registerChecksPasswordRuleNotTheCodeAlone() {
        ActivityRegisterBinding b = register("12");
        idle();
        // a valid code with a too short password sends nothing
        assertTrue(server.smsCodes.containsKey(PHONE));
        b.c.setText("pass1234");
        // A valid password with a malformed code also gets no login.
        b.b.setText("12ab");
        b.a.performClick();
        idle();
        assertTrue(server.smsCodes.containsKey(PHONE));
        assertFalse(UserInfoManager.INSTANCE.isLogin());
    }

    @Test
    public void forgotPasswordResetsWithTheCode() {
        StubServer.User user = registered(PHONE, "old12345");
        ActivityForgetPasswordBinding first = start(ForgetPasswordActivity.class).getMDataBinding();
        first.etAccount.setText(PHONE);
        first.tvNext.performClick();
        // peek leaves the intent queued, so nextIntent can take the same one and pass it on to the
        // verify screen.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent verify = nextIntent();
        assertEquals(ForgetPasswordVerifyActivity.class.getName(), verify.getComponent().getClassName());

        ActivityForgetPasswordVerifyBinding b = start(ForgetPasswordVerifyActivity.class, verify).getMDataBinding();
        b.tvGetCode.performClick();
        waitUntil(() -> server.smsCodes.containsKey(PHONE));
        b.etCode.setText(server.smsCodes.get(PHONE));
        b.etPassword.setText("new12345");
        b.tvConfirm.performClick();
        // This works because the server changes the same User object that registered() returned.
        waitUntil(() -> "new12345".equals(user.password));
        waitUntil(() -> PasswordLoginActivity.class.getName().equals(nextStarted()));

        // Logging in with the new password proves the reset took effect.
        passwordLogin(PHONE, "new12345");
        waitUntil(UserInfoManager.INSTANCE::isLogin);
    }
}
