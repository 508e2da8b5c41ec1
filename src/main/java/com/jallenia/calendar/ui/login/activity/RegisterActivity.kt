/*
 * Runs a phone-number sign-up screen: click handlers on the binding's views toggle password
 * masking, request a verification code and submit registration through RegisterViewModel. Two
 * booleans hold the screen state: password visibility and agreement. Registration only goes out
 * after three checks pass: agreement is set, the password is non-empty, and RuleUtil accepts
 * phone, code and password. Two view model LiveData results drive the rest: a sent code starts a
 * 60-second countdown on h tied to lifecycleScope, and a successful registration opens
 * MainActivity.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.extension.startCountDown
import com.jallenia.calendar.ui.login.viewmodel.RegisterViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import me.gujun.android.span.span
import com.jallenia.calendar.databinding.ActivityRegisterBinding
import com.jallenia.calendar.util.ColorUtil
import com.jallenia.calendar.util.RuleUtil
import com.jallenia.base.util.ViewUtil

class RegisterActivity : AdBaseActivity<RegisterViewModel, ActivityRegisterBinding>() {

    /**
     * Flipped on each tap of i; true means c uses HideReturnsTransformationMethod, so its text
     * shows unmasked.
     */
    private var passwordVisible = false
    /**
     * Changed only by taps on f, and read by the register handler, which shows a toast and stops
     * while it is false.
     */
    private var isAgreed = false

    override fun getStatusBarView(): View = mDataBinding.j
    override fun getLayoutId(): Int = R.layout.activity_register

    override fun initView() {
        with(mDataBinding) {
            // 返回按钮
            e.setOnClickListener { onBackPressed() }

            // 跳转登录
            g.setOnClickListener {
                val intent = Intent(self(), PasswordLoginActivity::class.java)
                // With CLEAR_TOP plus SINGLE_TOP, an existing PasswordLoginActivity in the task is
                // reused through onNewIntent and every activity above it, including this one, is
                // finished.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }

            // 显示/隐藏密码
            i.setOnClickListener {
                passwordVisible = !passwordVisible
                if (passwordVisible) {
                    c.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    i.text = "隐藏密码"
                } else {
                    c.transformationMethod = PasswordTransformationMethod.getInstance()
                    i.text = "显示密码"
                }
                // Puts the caret after the last character once the transformation is swapped; null
                // text gives position 0.
                c.setSelection(c.text?.length ?: 0)
            }

            // 验证码按钮
            h.setOnClickListener {
                val account = d.text?.toString() ?: ""
                // An invalid number sends nothing and shows no message.
                if (RuleUtil.isPhone(account)) {
                    mViewModel.doSendCode(account)
                }
            }

            // Builds the agreement sentence with two coloured spans; each span's onClick opens its
            // page through openWebUrl.
            f.text = span {
                +"我已阅读并同意"
                span("《服务协议》") {
                    textColor = ColorUtil.getColor("#F30213")
                    onClick = { openWebUrl("https://portal.example/service?appId=APP_ID&aliasCode=") }
                }
                +"和"
                span("《隐私政策》") {
                    textColor = ColorUtil.getColor("#F30213")
                    onClick = { openWebUrl("https://portal.example/policy?appId=APP_ID&aliasCode=") }
                }
            }.build()

            // LinkMovementMethod is what lets the spans' onClick handlers receive taps; the
            // transparent highlight hides the pressed-link background.
            f.movementMethod = LinkMovementMethod.getInstance()
            f.highlightColor = Color.TRANSPARENT

            f.setOnClickListener {
                isAgreed = !isAgreed
                // Swaps the icon shown on f between the selected and unselected mipmaps to match
                // the new isAgreed value.
                ViewUtil.setAgreeIcon(
                    f,
                    if (isAgreed) R.mipmap.icon_login_select else R.mipmap.icon_login_un_select
                )
            }

            // 注册按钮
            a.setOnClickListener {
                if (isAgreed) {
                    val account = d.text?.toString() ?: ""
                    val pwd = c.text?.toString() ?: ""
                    val code = b.text?.toString() ?: ""

                    // The empty password is the only input failure here with its own toast, and it
                    // is checked before the RuleUtil checks.
                    if (pwd.isEmpty()) {
                        ToastUtil.showShort("请输入密码")
                        return@setOnClickListener
                    }

                    // If any RuleUtil check fails, nothing is sent and no message is shown.
                    if (RuleUtil.isPhone(account)
                        && RuleUtil.isCode(code) && RuleUtil.isPassword(pwd)
                    ) {
                        mViewModel.doRegister(
                            phone = account,
                            password = pwd,
                            code = code
                        )
                    }
                } else {
                    ToastUtil.showShort("请阅读并同意相关协议")
                }
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.registerResultData.observe(this) {
            // Only a true result acts; false leaves the screen unchanged.
            if (it) {
                ToastUtil.showShort("注册成功")
                startActivity(Intent(self(), MainActivity::class.java))
            }
        }
        mViewModel.sendCodeResultData.observe(this) {
            // A sent code starts the countdown. h stays unclickable for the 60 seconds, showing
            // "59s" and so on, until onFinished restores it.
            if (!it) return@observe
            // Disabled before the countdown starts, so further taps cannot request another code
            // while it runs.
            mDataBinding.h.isClickable = false
            ToastUtil.showShort("验证码发送成功")
            startCountDown(
                countDownSeconds = 60,
                onTick = {
                    mDataBinding.h.text = "${it}s"
                },
                onFinished = {
                    mDataBinding.h.text = "获取验证码"
                    mDataBinding.h.isClickable = true
                },
                lifecycle = lifecycleScope
            )
        }
    }

    private fun openWebUrl(url: String) {
        // The target page is passed to WebViewActivity under the extra key "url".
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
