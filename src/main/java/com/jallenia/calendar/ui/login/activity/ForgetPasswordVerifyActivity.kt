/*
 * Second reset screen: it reads the phone from the intent, lets the user request an SMS code with
 * a 60-step countdown on the button, and sends the phone, new password and code to
 * ForgetPasswordViewModel. A successful reset returns to the password login screen through the
 * back stack.
 */
package com.jallenia.calendar.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityForgetPasswordVerifyBinding
import com.jallenia.calendar.extension.startCountDown
import com.jallenia.calendar.ui.login.viewmodel.ForgetPasswordViewModel
import com.jallenia.calendar.util.RuleUtil
import com.jallenia.calendar.util.isPasswordValid

/**
 * Forgot password, step 2: SMS code and the new password for the phone of step 1.
 */
@SuppressLint("SetTextI18n")
class ForgetPasswordVerifyActivity :
    AdBaseActivity<ForgetPasswordViewModel, ActivityForgetPasswordVerifyBinding>() {

    companion object {
        const val EXTRA_PHONE = "phone"
    }

    /**
     * Stays "" when the extra is missing, and the code request and the reset are then sent with an
     * empty phone.
     */
    private var phone = ""

    override fun getLayoutId(): Int = R.layout.activity_forget_password_verify

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initVar() {
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
    }

    override fun initDataObserver() {
        mViewModel.sendCodeResult.observe(this) {
            // Only a true result locks the button; a false one leaves it clickable so the user can
            // ask again.
            if (it) {
                mDataBinding.tvGetCode.isClickable = false
                ToastUtil.showShort("验证码发送成功")
                // The tick lambda shows the remaining count with an "s" suffix, and the finish
                // lambda restores the label and makes the button clickable again; lifecycleScope
                // ties the countdown to this activity.
                startCountDown(60, { mDataBinding.tvGetCode.text = "${it}s" }, {
                    mDataBinding.tvGetCode.text = "获取验证码"
                    mDataBinding.tvGetCode.isClickable = true
                }, lifecycleScope)
            }
        }
        mViewModel.resetResult.observe(this) {
            if (it) {
                ToastUtil.showShort("密码重置成功")
                // back to the password login below these screens
                val intent = Intent(self(), PasswordLoginActivity::class.java)
                // CLEAR_TOP finishes the screens above an existing PasswordLoginActivity, and
                // SINGLE_TOP hands the intent to that instance instead of creating another.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvPhone.text = "验证码将发送至 $phone"
        mDataBinding.tvGetCode.setOnClickListener { mViewModel.sendCode(phone) }
        mDataBinding.tvConfirm.setOnClickListener {
            val code = mDataBinding.etCode.text?.toString() ?: ""
            val password = mDataBinding.etPassword.text?.toString() ?: ""
            // The code is checked before the password, so when both are wrong only the code toast
            // shows.
            when {
                !RuleUtil.isCode(code) -> ToastUtil.showShort("请输入正确的验证码")
                !password.isPasswordValid() -> ToastUtil.showShort("请输入6-16位新密码")
                else -> mViewModel.resetPassword(phone, password, code)
            }
        }
    }
}
