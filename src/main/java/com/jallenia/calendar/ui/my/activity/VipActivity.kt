/*
 * Membership purchase screen that shows plan combos and payment methods in two lists fed by
 * VipViewModel LiveData, and sends the chosen pair to doPay when the pay button is tapped.
 * initView wires the lists, click handlers and agreement links. initDataObserver pushes each list
 * into its adapter and turns payment results into toasts. loadData requests both lists. onResume
 * redraws the header from UserInfoManager, and the pay button label follows the price of the first
 * combo after a load and of the tapped combo afterwards.
 */
package com.jallenia.calendar.ui.my.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.adapter.VipComboModel
import com.jallenia.calendar.ui.my.adapter.VipPayModel
import com.jallenia.calendar.ui.my.viewmodel.VipViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import me.gujun.android.span.link
import me.gujun.android.span.span
import me.gujun.android.span.text
import com.jallenia.calendar.databinding.ActivityVipBinding
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.RecyclerViewDivider
import com.jallenia.calendar.ui.my.adapter.VipComboAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayAdapter

/**
 * 会员界面
 */
@SuppressLint("SetTextI18n")
class VipActivity : AdBaseActivity<VipViewModel, ActivityVipBinding>() {
    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    fun useDarkStatusBar(): Boolean {
        return false
    }

    /**
     * Lazy single instances, so the adapter that gets its listener in initView is the same one the
     * observers fill. Each adapter keeps its own selected position, which onPayButtonClick reads.
     */
    private val vipComboAdapter: VipComboAdapter by lazy { VipComboAdapter() }
    private val vipPayAdapter: VipPayAdapter by lazy { VipPayAdapter() }

    private fun updatePayList(list: List<VipPayModel>?) {
        vipPayAdapter.setList(list)
    }

    private fun showNoticeToast(s: String) {
        ToastUtil.showShort(s)
    }

    private fun showErrorToast(s: String) {
        ToastUtil.showShort(s)
    }

    /**
     * A loaded list whose first combo has value 30 labels the button "支付30元，立享特权". A null or empty
     * list clears the label.
     */
    private fun updateComboList(list: List<VipComboModel>?) {
        vipComboAdapter.setList(list)
        if (list.isNullOrEmpty()) {
            mDataBinding.btnPay.text = ""
        } else {
            mDataBinding.btnPay.text = "支付${list.first().value}元，立享特权"
        }
    }


    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onComboItemClick(
        binding: ActivityVipBinding,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // getOrNull ignores a position outside the current data instead of throwing.
        val item = vipComboAdapter.data.getOrNull(i)
        if (item != null) {
            vipComboAdapter.setSelectedPosition(i)
            // Replaces the first-item price set by updateComboList with the price of the tapped
            // combo.
            binding.btnPay.text = "支付${item.value}元，立享特权"
        }
    }

    private fun onPayItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = vipPayAdapter.data.getOrNull(i)
        if (item != null) {
            vipPayAdapter.setSelectedPosition(i)
        }
    }

    private fun onPayButtonClick(view: View) {
        // Sends the current selection of both adapters together, unchanged.
        mViewModel.doPay(vipComboAdapter.getSelectedItem(), vipPayAdapter.getSelectedItem())
    }



    override fun initView() {
        mDataBinding.apply {
            ivBack.setOnClickListener(this@VipActivity::onBackClicked)

            // Turning off nested scrolling lets the list move with its parent scroll container
            // instead of handling nested scroll itself.
            rvCombo.isNestedScrollingEnabled = false
            rvCombo.layoutManager = LinearLayoutManager(this@VipActivity)
            rvCombo.addItemDecoration(
                RecyclerViewDivider.Builder(this@VipActivity)
                    .size(DensityUtil.dp2px(5))
                    .color(0)
                    .build()
            )
            rvCombo.adapter = vipComboAdapter.apply {
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                    onComboItemClick(mDataBinding, adapter, view, i)
                }
            }

            rvPay.isNestedScrollingEnabled = false
            rvPay.layoutManager = LinearLayoutManager(this@VipActivity)
            rvPay.adapter = vipPayAdapter.apply {
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                    onPayItemClick(adapter, view, i)
                }
            }

            // Builds two clickable links with a plain separator between them. Each link opens its
            // policy URL in WebViewActivity through openPolicyPage.
            val agreementSpannable = span {
                link("《服务协议》") {
                    onClick {
                        openPolicyPage("https://docs.example/service?appId=31&aliasCode=")
                    }
                }
                text("    |    ")
                link("《隐私政策》") {
                    onClick {
                        openPolicyPage("https://docs.example/policy?appId=31&aliasCode=")
                    }
                }
            }.build()
            tvAgreement.text = agreementSpannable
            // The link spans only receive taps once LinkMovementMethod is set. A highlight colour
            // of 0 hides the tint when a link is pressed.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            tvAgreement.highlightColor = 0

            btnPay.setOnClickListener(this@VipActivity::onPayButtonClick)
        }
    }

    override fun initDataObserver() {
        mViewModel.apply {
            // Each list update replaces the adapter data and also resets the pay button label.
            comboList.observe(this@VipActivity){
                updateComboList(it)
            }
            payList.observe(this@VipActivity){
                updatePayList(it)
            }
            // Both payment results are shown as short toasts using the text from the view model as
            // it is.
            alipayResultLive.observe(this@VipActivity){
                showNoticeToast(it)
            }
            wechatResultLive.observe(this@VipActivity){
                showErrorToast(it)
            }
        }
    }

    /**
     * Both requests are only started here. Their results reach the screen through the observers
     * registered in initDataObserver.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.apply {
            doGetComboList()
            doGetPayList()
        }
    }


    /**
     * Runs on every resume, so a login or membership change made on another screen shows when the
     * user returns. There are three header states: logged out, logged in without membership, and
     * member. Both branches load the same avatar drawable.
     */
    override fun onResume() {
        super.onResume()
        mDataBinding.apply {
            if (UserInfoManager.isLogin()) {
                tvNickname.text = UserInfoManager.nickname
                Glide.with(self())
                    .load(R.drawable.ic_mine_icon)
                    .into(ivAvatar)
                if (UserInfoManager.isMember()) {
                    tvMemberTitle.text = "尊贵的会员"
                    tvMemberDesc.text = "您已享有VIP专享超级特权"
                } else {
                    tvMemberTitle.text = "您还不是会员，开通后立享会员权益"
                    tvMemberDesc.text = "升级可获得更多会员权益"
                }
            } else {
                tvNickname.text = "立即登录"
                tvMemberTitle.text = "请先登录"
                tvMemberDesc.text = "登录可获得更多会员权益"
                Glide.with(self())
                    .load(R.drawable.ic_mine_icon)
                    .into(ivAvatar)
            }
        }
    }

    private fun openPolicyPage(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // The page address travels under the extra key "url".
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
