/*
 * Shows the user's profile header and a menu list, and sends taps to the settings, login, profile,
 * VIP, tools or web screens. Data flows one way: the view model loads the profile and item list,
 * its LiveData feeds bindUserProfile and bindItemList, and the adapter reports taps back through
 * the MyItemClickListener callbacks. The item list loads once in lazyLoadData, while the profile
 * reloads on each onResume. The profile and VIP entries send a logged-out user to password login
 * instead.
 */
package com.jallenia.calendar.ui.my.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity
import com.jallenia.calendar.ui.my.activity.EditProfileActivity
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity
import com.jallenia.calendar.ui.my.activity.SettingActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel
import com.jallenia.calendar.ui.my.viewmodel.MyViewModel
import com.jallenia.calendar.ui.my.viewmodel.UserProfileModel
import com.jallenia.calendar.ui.web.WebViewActivity

import com.jallenia.base.base.BaseVmDbFragment
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.databinding.FragmentMyBinding
import com.jallenia.calendar.weight.DividerDecoration
import com.jallenia.calendar.ui.my.adapter.MyItemClickListener
import com.jallenia.calendar.ui.my.adapter.MyAdapter
import com.gyf.immersionbar.ImmersionBar

class MyFragment : BaseVmDbFragment<MyViewModel, FragmentMyBinding>(), MyItemClickListener {

    companion object {
        fun newInstance(): MyFragment {
            val args = Bundle()
            val fragment = MyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first use with this fragment as click listener. The RecyclerView and bindItemList
     * share this one instance.
     */
    private val adapter: MyAdapter by lazy {
        MyAdapter(this)
    }

    override fun initDataObserver() {
        mViewModel.userProfile.observe(this) {
            bindUserProfile(it)
        }
        mViewModel.itemList.observe(this) {
            bindItemList(it)
        }
    }

    private fun bindUserProfile(model: UserProfileModel) {
        mDataBinding.nicknameText.text = model.nickName
        // Falls back to the default avatar when loading the URL fails.
        Glide.with(this)
            .load(model.avatarUrl)
            .error(R.drawable.icon_default_in_avatar)
            .into(mDataBinding.avatarImage)

    }

    private fun bindItemList(itemList : List<MyItemListModel>) {
        adapter.setList(itemList)
    }

    private fun openSettings(view: View) {
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }


    /**
     * Tapping the nickname opens login only when no user is signed in; otherwise it does nothing.
     */
    private fun onLoginRequested(view: View) {
        if (!UserInfoManager.isLogin()) {
            startActivity(Intent(requireActivity(), PasswordLoginActivity::class.java))
        }
    }

    private fun onEditProfileClick(view: View) {
        if (UserInfoManager.isLogin()) {
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        } else {
            startActivity(Intent(requireActivity(), PasswordLoginActivity::class.java))
        }
    }

    private fun onVipClick(view: View) {
        if (UserInfoManager.isLogin()) {
            startActivity(Intent(requireActivity(), VipActivity::class.java))
        } else {
            startActivity(Intent(requireActivity(), PasswordLoginActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun initView() {
        // size the top spacer to the status bar height
        val statusHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        val layoutParams = mDataBinding.statusBarSpace.layoutParams
        layoutParams.height = statusHeight
        // Reassigning layoutParams makes the view request a new layout, which setting the height
        // field alone does not.
        mDataBinding.statusBarSpace.layoutParams = layoutParams

        mDataBinding.settingButton.setOnClickListener(::openSettings)
        mDataBinding.nicknameText.setOnClickListener(::onLoginRequested)
        mDataBinding.profileEntry.setOnClickListener(::onEditProfileClick)
        mDataBinding.vipEntry.setOnClickListener(::onVipClick)
        mDataBinding.menuList.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            // Adds 10 dp gaps between rows, converted to pixels, with color 0, the fully
            // transparent ARGB value.
            addItemDecoration(DividerDecoration.Builder(requireContext()).size(DensityUtil.dp2px(10)).color(0).build())
            adapter = this@MyFragment.adapter
        }
    }

    override fun lazyLoadData() {
        mViewModel.doGetItemList()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("主页", "进入我的页面")
        // Runs on every resume, so returning from login or profile editing refreshes the header.
        // When logged out, it resets to placeholder text and the default avatar without a request.
        if (UserInfoManager.isLogin()) {
            mViewModel.doGetUserProfile()
        } else {
            mDataBinding.nicknameText.text = "未登录"
            Glide.with(this)
                .load(R.drawable.icon_default_in_avatar)
                .into(mDataBinding.avatarImage)
        }
    }

    /**
     * Every list group tap opens the same tools screen, whatever model is passed.
     */
    override fun onListItemClick(itemModel: MyItemListModel) {
        startActivity(Intent(requireActivity(), MoreToolsActivity::class.java))
    }

    override fun onItemClick(itemModel: MyItemModel) {
        // A schema containing "com" is treated as a class name and started directly, and
        // runCatching swallows a missing class or a failed start. Any other schema goes to the web
        // view as the "url" extra.
        if (itemModel.schema.contains("com")) {
            runCatching {
                startActivity(Intent(requireActivity(), Class.forName(itemModel.schema)))
            }
        } else {
            val intent = Intent(requireActivity(), WebViewActivity::class.java)
            intent.putExtra("url", itemModel.schema)
            startActivity(intent)
        }
    }
}
