/*
 * Supplies a membership purchase screen with a fixed list of plans and a fixed list of payment
 * methods, and turns a chosen plan and method into a payment message. Each call launches in
 * viewModelScope, builds its result in an async block on Dispatchers.IO, then awaits it and
 * assigns it to a private MutableLiveData that is exposed read-only. doPay sends its message to
 * one of two LiveData streams, chosen by the payment type.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.adapter.VipComboModel
import com.jallenia.calendar.ui.my.adapter.VipPayModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VipViewModel : BaseViewModel<BaseRepository<*>>() {
    private val comboData = MutableLiveData<List<VipComboModel>>()
    val comboList: LiveData<List<VipComboModel>>
        get() = comboData
    private val payData = MutableLiveData<List<VipPayModel>>()
    val payList: LiveData<List<VipPayModel>>
        get() = payData
    private val wechatResult = MutableLiveData<String>()
    val wechatResultLive: LiveData<String>
        get() = wechatResult
    private val alipayResult = MutableLiveData<String>()
    val alipayResultLive: LiveData<String>
        get() = alipayResult

    fun doGetComboList() {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                listOf(
                    VipComboModel("包月会员", "￥4.9", 0),
                    VipComboModel("包季会员", "￥9.9", 1),
                    VipComboModel("包年会员", "￥14.9", 2),
                    VipComboModel("终生会员", "￥19.9", 3)
                )
            }
            // Assigning value rather than calling postValue works here because await resumes on
            // viewModelScope's main dispatcher.
            comboData.value = data.await()
        }
    }

    fun doGetPayList() {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                listOf(
                    VipPayModel(R.drawable.ic_ali_pay, "支付宝支付", 0),
                    VipPayModel(R.drawable.ic_wechat_pay, "微信支付", 1)
                )
            }
            // The type codes 0 and 1 set here are the values doPay switches on, so changing them
            // changes where payment results go.
            payData.value = data.await()
        }
    }

    // Type 1 is WeChat Pay, type 0 is Alipay
    fun doPay(vipComboModel: VipComboModel, vipPayModel: VipPayModel) {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                when (vipPayModel.type) {
                    1 -> "发起微信支付，需要支付" + vipComboModel.value + "元"
                    0 -> "发起支付宝支付，需要支付" + vipComboModel.value + "元"
                    else -> ""
                }
            }
            // Any type other than 0 or 1 builds an empty string but publishes nothing, so neither
            // observer is notified.
            when (vipPayModel.type) {
                1 -> wechatResult.value = data.await()
                0 -> alipayResult.value = data.await()
            }
        }
    }
}
