/*
 * Set-password screen: a valid password typed twice goes to LoginPasswordViewModel, and a true
 * result shows a toast and closes the screen.
 */
package com.jallenia.calendar.ui.my.activity

import android.view.View
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityLoginPasswordBinding
import com.jallenia.calendar.ui.my.viewmodel.LoginPasswordViewModel
import com.jallenia.calendar.util.isPasswordValid

/**
 * 设置登录密码
 */
class LoginPasswordActivity : AdBaseActivity<LoginPasswordViewModel, ActivityLoginPasswordBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_login_password

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
        mViewModel.passwordResultLiveData.observe(this) {
            // A false result leaves the screen open with both fields still filled.
            if (it) {
                ToastUtil.showShort("设置成功")
                onBackPressed()
            }
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnSave.setOnClickListener {
            val password = mDataBinding.etPassword.text?.toString() ?: ""
            val confirm = mDataBinding.etConfirm.text?.toString() ?: ""
            // Only the first field goes through isPasswordValid; the confirm field needs no check
            // of its own because it must equal a valid password, so "abc123" against "abc124"
            // fails on the mismatch.
            when {
                !password.isPasswordValid() -> ToastUtil.showShort("请输入6-16位密码")
                password != confirm -> ToastUtil.showShort("两次输入的密码不一致")
                else -> mViewModel.doSetPassword(password)
            }
        }
    }
}
