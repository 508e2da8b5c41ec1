/*
 * Password login screen: the user must tick the agreement line before a valid phone and password
 * go to LoginViewModel, and a true login result opens MainActivity. Links inside the agreement
 * text open the user agreement and the privacy policy in WebViewActivity. Other buttons lead to
 * SMS login, registration and the forgot-password flow.
 */
package com.jallenia.calendar.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityPasswordLoginBinding
import com.jallenia.calendar.ui.login.viewmodel.LoginViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.isPasswordValid
import com.jallenia.calendar.util.isPhoneValid
import com.jallenia.calendar.util.parseColor
import me.gujun.android.span.span

/**
 * Login with phone and password; the entry to SMS login, register and forgot password.
 */
@SuppressLint("SetTextI18n")
class PasswordLoginActivity : AdBaseActivity<LoginViewModel, ActivityPasswordLoginBinding>() {

    /**
     * Starts false and flips on each tap of the agreement text; login is refused while it is
     * false.
     */
    var agreed = false

    override fun getLayoutId(): Int = R.layout.activity_password_login

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
        mViewModel.loginResult.observe(this) {
            if (it) {
                ToastUtil.showShort("登录成功")
                // Only a true result opens MainActivity; this screen is not finished here.
                startActivity(Intent(self(), MainActivity::class.java))
            }
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }

        mDataBinding.tvSmsLogin.setOnClickListener {
            startActivity(Intent(self(), SmsLoginActivity::class.java))
        }

        mDataBinding.tvRegister.setOnClickListener {
            startActivity(Intent(self(), RegisterActivity::class.java))
        }

        mDataBinding.tvForget.setOnClickListener {
            startActivity(Intent(self(), ForgetPasswordActivity::class.java))
        }

        // The two bracketed titles get red text and their own click handlers, while the plain
        // pieces stay ordinary text.
        mDataBinding.tvAgreement.text = span {
            span("我已阅读并同意")
            span("《用户协议》") {
                textColor = "#F30213".parseColor()
                onClick = {
                    openWebPage("https://dashboard.example/service?appId=YOUR_APP_ID&aliasCode=")
                }
            }
            span("和")
            span("《隐私政策》") {
                textColor = "#F30213".parseColor()
                onClick = {
                    openWebPage("https://dashboard.example/policy?appId=YOUR_APP_ID&aliasCode=")
                }
            }
        }.build()
        // Without LinkMovementMethod the clickable spans receive no taps; the transparent
        // highlight below stops the tapped span from being tinted.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = 0x00000000
        // The unticked icon is set up front to match agreed starting false, and the listener then
        // keeps the icon and the flag in step.
        ViewUtil.setDrawable(mDataBinding.tvAgreement, R.drawable.icon_un_select)
        mDataBinding.tvAgreement.setOnClickListener {
            agreed = !agreed
            ViewUtil.setDrawable(
                mDataBinding.tvAgreement,
                if (agreed) R.drawable.icon_select else R.drawable.icon_un_select
            )
        }

        mDataBinding.tvLogin.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString() ?: ""
            val password = mDataBinding.etPassword.text?.toString() ?: ""
            // The checks run in the order agreement, phone, password, and only the first failure
            // is toasted.
            when {
                !agreed -> ToastUtil.showShort("请阅读并同意相关协议")
                !phone.isPhoneValid() -> ToastUtil.showShort("请输入正确的手机号码")
                !password.isPasswordValid() -> ToastUtil.showShort("请输入6-16位密码")
                else -> mViewModel.doPasswordLogin(phone, password)
            }
        }
    }

    /**
     * Passes the page address to WebViewActivity under the "url" extra.
     */
    fun openWebPage(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
