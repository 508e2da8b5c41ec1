/*
 * Weather screen that holds one container fragment and a back button; the companion starter opens
 * it from any Context.
 */
package com.jallenia.calendar.ui.weather.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityWeatherBinding
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment

class WeatherActivity : AdBaseActivity<BaseViewModel<*>, ActivityWeatherBinding>(){

    companion object {
        /**
         * Opens the screen with a plain Intent that carries no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, WeatherActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_weather;
    }

    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar;
    }

    fun isAdEnabled(): Boolean {
        return false;
    }

    override fun initDataObserver() {

    }


    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { finish(); }
        // All weather content comes from WeatherContainerFragment, added into R.id.container. The
        // activity itself supplies only the back button and the status-bar view.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, WeatherContainerFragment.createInstance())
            .commit()
    }
}
