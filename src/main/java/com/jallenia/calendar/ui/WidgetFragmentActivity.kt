/*
 * Hosts one of three list fragments under a matching title, chosen by the int "type" extra.
 * Callers set that extra through startActivity in the companion. initView reads it, replaces the
 * container's contents, shows a page ad and wires the back button.
 */
package com.jallenia.calendar.ui

import android.content.Context
import android.content.Intent
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityWidgetFragmentBinding
import com.jallenia.calendar.ui.calendar.fragment.HolidaysFragment
import com.jallenia.calendar.ui.calendar.fragment.PublicVacationFragment
import com.jallenia.calendar.ui.calendar.fragment.SolarTermFragment
import com.jallenia.calendar.util.clickNoRepeat

class WidgetFragmentActivity : AdBaseActivity<BaseViewModel<*>, ActivityWidgetFragmentBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_widget_fragment

    companion object {
        fun  startActivity(context: Context,type:Int){
            val intent = Intent(context, WidgetFragmentActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        // A missing extra defaults to 0, which is the holiday list.
        val type = intent.getIntExtra("type", 0)
        // 0 and 1 match the values ToolsTabFragment passes; any other value falls through to the
        // combined holidays fragment.
        when(type) {
            0 -> {
                mDataBinding.tvTitle.text = "节日"
                // The container id comes from the ad module's R class, so the inflated layout must
                // contain a view with that id.
                supportFragmentManager.beginTransaction()
                    .replace(com.jallenia.ad.R.id.container, PublicVacationFragment.newInstance())
                    .commit()
            }
            1 -> {
                mDataBinding.tvTitle.text = "节气"
                supportFragmentManager.beginTransaction()
                    .replace(com.jallenia.ad.R.id.container, SolarTermFragment.newInstance())
                    .commit()
            }
            else -> {
                mDataBinding.tvTitle.text = "节假日"
                supportFragmentManager.beginTransaction()
                    .replace(com.jallenia.ad.R.id.container, HolidaysFragment.newInstance())
                    .commit()
            }
        }

        showPageAd()

        mDataBinding.ivBack.clickNoRepeat {
            finish()
        }
    }

}
