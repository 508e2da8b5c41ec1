/*
 * Phone-number and SMS-code login screen. initView wires the buttons: the get-code button checks
 * the phone number and asks LoginViewModel to send a code, and the login button needs the agreed
 * flag plus a valid phone and code before it calls doSmsLogin. initDataObserver reacts to the view
 * model's codeSent and loginResult results, starting a button countdown or opening MainActivity.
 * The agreement text holds two coloured link spans that open pages through openWebPage, and
 * tapping the text toggles agreed.
 */
package com.jallenia.calendar.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivitySmsLoginBinding
import com.jallenia.calendar.extension.startCountDown
import com.jallenia.calendar.ui.login.viewmodel.LoginViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.util.isPasswordValid
import com.jallenia.calendar.util.isPhoneValid
import com.jallenia.calendar.util.parseColor
import me.gujun.android.span.span

@SuppressLint("SetTextI18n")
class SmsLoginActivity : AdBaseActivity<LoginViewModel, ActivitySmsLoginBinding>() {

    /**
     * Starts false and flips on each tap of the agreement text; the login button only submits
     * while it is true.
     */
    var agreed = false

    override fun getLayoutId(): Int {
        return R.layout.activity_sms_login
    }

    override fun initDataObserver() {
        mViewModel.loginResult.observe(this)
        {
            // Only a true result acts; a false login result leaves the screen as it is, and this
            // activity is not finished after MainActivity starts.
            if (it)
            {
                ToastUtil.showShort("登录成功")
                startActivity(Intent(self(), MainActivity::class.java))
            }
        }

        mViewModel.codeSent.observe(this)
        {
            if (it)
            {
                // Clicks are blocked before the countdown so repeat code requests can't be made;
                // only the finish callback restores clickability and the button label.
                mDataBinding.tvGetCode.isClickable = false
                ToastUtil.showShort("验证码发送成功")
                // Each tick value is shown with an "s" suffix, for example 59 becomes "59s".
                // lifecycleScope ties the countdown to this activity's lifecycle.
                startCountDown(60, { mDataBinding.tvGetCode.text = "${it}s" }, { mDataBinding.tvGetCode.text = "获取验证码";mDataBinding.tvGetCode.isClickable = true }, lifecycleScope)
            }
        }
    }

    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.tvRegister.setOnClickListener {
            val intent = Intent(self(), RegisterActivity::class.java)
            // If RegisterActivity is already in the task, the activities above it are cleared and
            // that instance is reused instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }

        mDataBinding.tvPasswordLogin.setOnClickListener {
            val intent = Intent(self(), PasswordLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }


        mDataBinding.tvGetCode.setOnClickListener {
            // Null text becomes an empty string, and invalid numbers are ignored without any
            // message.
            val phoneNo = mDataBinding.etPhone.text?.toString() ?: ""
            if (phoneNo.isPhoneValid()) {
                mViewModel.doSendCode(phoneNo)
            }
        }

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
        // Without LinkMovementMethod the span onClick handlers never fire; the transparent
        // highlight hides the tap tint.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = 0x00000000
        mDataBinding.tvAgreement.setOnClickListener {
            agreed = !agreed
            ViewUtil.setDrawable(
                mDataBinding.tvAgreement,
                if (agreed) R.drawable.icon_select else R.drawable.icon_un_select
            )
        }

        mDataBinding.tvLogin.setOnClickListener {
            if (agreed) {
                val phone = mDataBinding.etPhone.text?.toString() ?: ""
                val code = mDataBinding.etCode.text?.toString() ?: ""
                // An invalid phone or code does nothing and shows no message.
                if (phone.isPhoneValid() && code.isPasswordValid())
                    {
                        mViewModel.doSmsLogin(phone, code)
                    }
            } else {
                ToastUtil.showShort("请阅读并同意相关协议")
            }
        }

        // Intentionally does nothing
        mDataBinding.clRoot.setOnClickListener {}
    }

    fun openWebPage(url: String) {
        val intent = Intent(
            this,
            WebViewActivity::class.java
        )
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
