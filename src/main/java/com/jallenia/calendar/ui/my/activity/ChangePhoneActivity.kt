/*
 * Shows the phone number bound to the account once ChangePhoneViewModel publishes it, and opens
 * BindPhoneActivity to change it. loadData asks the view model for the number after calling the
 * base loadData, and the observer writes each published value into the label.
 */
package com.jallenia.calendar.ui.my.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityChangePhoneBinding
import com.jallenia.calendar.ui.my.viewmodel.ChangePhoneViewModel

/**
 * 更换手机号：shows the bound number, leads to BindPhoneActivity.
 */
@SuppressLint("SetTextI18n")
class ChangePhoneActivity : AdBaseActivity<ChangePhoneViewModel, ActivityChangePhoneBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_change_phone

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
        mViewModel.phone.observe(this) {
            mDataBinding.tvPhone.text = "当前绑定手机号：$it"
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnChange.setOnClickListener {
            startActivity(Intent(this, BindPhoneActivity::class.java))
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.doGetPhone()
    }
}
