/*
 * Screen for binding a phone number: the user enters a number, requests a verification code, then
 * submits both after a confirmation dialog. Button handlers check the input and call
 * BindPhoneViewModel, whose sendCodeResult and commitResult LiveData drive onCodeSent and
 * onBindSuccess. After a code is sent, the send button stays disabled until a 60-step countdown
 * tied to lifecycleScope finishes.
 */
package com.jallenia.calendar.ui.my.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.extension.countDown
import com.jallenia.calendar.ui.my.viewmodel.BindPhoneViewModel
import com.jallenia.calendar.databinding.ActivityBindPhoneBinding
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

@SuppressLint("SetTextI18n")
class BindPhoneActivity : AdBaseActivity<BindPhoneViewModel, ActivityBindPhoneBinding>() {

    private fun onCodeSent(isSent: Boolean?) {
        // The button is disabled here and re-enabled only in the countdown's finish callback, so
        // no new code can be requested while the timer runs.
        mDataBinding.tvSendCode.isClickable = false
        ToastUtil.showShort("验证码发送成功")
        // 60 second countdown on the send button, then it becomes clickable again
        countDown(60, {
            mDataBinding.tvSendCode.text = "${it}s"
        }, {
            mDataBinding.tvSendCode.text = "获取验证码"
            mDataBinding.tvSendCode.isClickable = true
        }, lifecycleScope)
    }

    private fun onBindSuccess(success: Boolean?) {
        ToastUtil.showShort("绑定成功")
    }

    override fun initDataObserver() {
        // Each emission from the view model runs its handler, whatever Boolean it carries.
        mViewModel.sendCodeResult.observe(this) { onCodeSent(it) }
        mViewModel.commitResult.observe(this) { onBindSuccess(it) }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvSendCode.setOnClickListener {
            val content = mDataBinding.etPhone.text.toString()
            when {
                content.isEmpty() -> ToastUtil.showShort("请输入手机号码")
                // Only the length is checked, so any 11-character text passes; a 10-character
                // number shows the error toast and sends nothing.
                content.length != 11 -> ToastUtil.showShort("请输入正确的手机号码")
                else -> mViewModel.doSendCode(content)
            }
        }
        // The phone number is checked again here on its own, so binding does not require that a
        // code was requested from this screen first.
        mDataBinding.btnBind.setOnClickListener {
            val phone = mDataBinding.etPhone.text.toString()
            when {
                phone.isEmpty() -> ToastUtil.showShort("请输入手机号码")
                phone.length != 11 -> ToastUtil.showShort("请输入正确的手机号码")
                else -> {
                    val code = mDataBinding.etCode.text.toString()
                    when {
                        code.isEmpty() -> ToastUtil.showShort("请输入验证码")
                        // The code must be exactly 6 characters, and its content is not otherwise
                        // checked.
                        code.length != 6 -> ToastUtil.showShort("请输入正确的验证码")
                        else -> {
                            // The dialog cannot be cancelled, so only its two buttons close it,
                            // and submission happens only from the confirm action.
                            QMUIDialog.MessageDialogBuilder(this)
                                .setMessage("是否确定绑定?")
                                .setCancelable(false).setCanceledOnTouchOutside(false)
                                .addAction(QMUIDialogAction("取消") { dialog, _ ->
                                    dialog.dismiss()
                                })
                                .addAction(QMUIDialogAction("确认") { dialog, _ ->
                                    mViewModel.doCommitContent(phone, code)
                                    dialog.dismiss()
                                })
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_bind_phone
}
