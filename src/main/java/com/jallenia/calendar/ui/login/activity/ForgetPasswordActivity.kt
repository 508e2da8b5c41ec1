/*
 * First screen of the password reset: a valid phone number goes to the view model, and each
 * account result it publishes opens the verify screen with that value under EXTRA_PHONE.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.view.View
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityForgetPasswordBinding
import com.jallenia.calendar.ui.login.viewmodel.ForgetPasswordViewModel
import com.jallenia.calendar.util.isPhoneValid

/**
 * Forgot password, step 1: the account (phone number) whose password is reset.
 */
class ForgetPasswordActivity : AdBaseActivity<ForgetPasswordViewModel, ActivityForgetPasswordBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_forget_password

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
        // Fires once per emitted value, so every successful lookup starts a new verify screen, and
        // this screen stays beneath it.
        mViewModel.accountResult.observe(this) {
            val intent = Intent(self(), ForgetPasswordVerifyActivity::class.java)
            intent.putExtra(ForgetPasswordVerifyActivity.EXTRA_PHONE, it)
            startActivity(intent)
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvNext.setOnClickListener {
            // Empty or null text becomes "", which fails isPhoneValid, so only a toast appears and
            // no lookup runs.
            val account = mDataBinding.etAccount.text?.toString() ?: ""
            if (account.isPhoneValid()) {
                mViewModel.findAccount(account)
            } else {
                ToastUtil.showShort("请输入正确的手机号码")
            }
        }
    }
}
