/*
 * Hosts five tab fragments in one container, showing one and hiding the rest, and creates each
 * fragment only when its tab is first selected. Every intent, both the first one and later ones
 * through onNewIntent, goes through handleIntent, which may jump to the weather tab and launches
 * the red packet flow. switchTab keeps current, the selected tab views and a posted
 * PageSelectEvent in step.
 */
package com.jallenia.calendar.ui.main

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityMainBinding
import com.jallenia.calendar.event.PageSelectEvent
import com.jallenia.calendar.manager.receiveRedPacketPointFlow
import com.jallenia.calendar.ui.ToolsTabFragment
import com.jallenia.calendar.ui.almanac.fragment.AlmanacFragment
import com.jallenia.calendar.ui.calendar.fragment.CalendarFragment
import com.jallenia.calendar.ui.my.fragment.MyFragment
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Tab host: 0 weather, 1 almanac, 2 calendar, 3 tools, 4 my. Single task: screens that open it
 * again (login, settings, cities, the notification) reach onNewIntent.
 */
class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    /**
     * Index i is both the tab position and the fragment tag, so fragments restored by the
     * FragmentManager are found again instead of being added twice.
     */
    private val tags = arrayOf("weather", "almanac", "calendar", "tools", "my")
    /**
     * -1 means no tab is shown yet, which makes the first handleIntent open the weather tab.
     */
    private var current = -1

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        tabs().forEachIndexed { index, tab -> tab.setOnClickListener { switchTab(index) } }
        handleIntent(intent)
    }

    override fun initDataObserver() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this intent rather than the one that launched
        // the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A city chosen in AddCityActivity or a tap on the weather notification opens the weather tab.
        if (current < 0 || intent.getBooleanExtra("listen_weather", false) || intent.hasExtra("amap_location")) {
            switchTab(0)
        }
        // New-user red packet; the server credits it once per user.
        launch { receiveRedPacketPointFlow(this@MainActivity, intent.getBooleanExtra("first_into_add_city", false)) }
    }

    private fun tabs(): List<TextView> = with(mDataBinding) {
        listOf(tabWeather, tabAlmanac, tabCalendar, tabTools, tabMy)
    }

    /**
     * Any position other than 0 to 3 falls to MyFragment.
     */
    private fun createTab(position: Int): Fragment = when (position) {
        0 -> WeatherContainerFragment.createInstance()
        1 -> AlmanacFragment.newInstance()
        2 -> CalendarFragment.newInstance()
        3 -> ToolsTabFragment.newInstance()
        else -> MyFragment.newInstance()
    }

    fun switchTab(position: Int) {
        // A repeat tap on the current tab returns early, so no transaction runs and no event is
        // posted.
        if (position == current) return
        val transaction = supportFragmentManager.beginTransaction()
        tags.forEachIndexed { index, tag ->
            if (index != position) supportFragmentManager.findFragmentByTag(tag)?.let { transaction.hide(it) }
        }
        // The first switchTab(2) finds no "calendar" fragment and adds a new CalendarFragment
        // under that tag; later switches show the same instance.
        val shown = supportFragmentManager.findFragmentByTag(tags[position])
        if (shown == null) {
            transaction.add(R.id.fl_container, createTab(position), tags[position])
        } else {
            transaction.show(shown)
        }
        // Committed synchronously so the fragment is in place before current changes and the event
        // goes out; allowing state loss lets the commit run from onNewIntent after state has been
        // saved.
        transaction.commitNowAllowingStateLoss()
        current = position
        tabs().forEachIndexed { index, tab -> tab.isSelected = index == position }
        EventBus.getDefault().post(PageSelectEvent(position))
    }

    fun selectPage(position: Int) = switchTab(position)
}
