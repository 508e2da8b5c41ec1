/*
 * Converts an integer id into a `Lunar` value and publishes it through `lunarLiveData` for
 * observers. An id of -1 skips the lookup and publishes a no-argument `Lunar()`.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository
import kotlinx.coroutines.launch
import com.nlf.calendar.Lunar
import com.jallenia.calendar.ui.almanac.util.LunarUtil

class CompassViewModel : BaseViewModel<CalendarRepository>() {

    val lunarLiveData = MutableLiveData<Lunar>()

    fun getLunarById(id: Int) {

        // `viewModelScope` runs on the main dispatcher, so setting `.value` here needs no thread
        // switch.
        viewModelScope.launch {
            if (id == -1) {
                lunarLiveData.value = Lunar()
            } else {
                // `LunarUtil` maps the id to a date, which is then converted to `Lunar`.
                val date = LunarUtil.getDateById(id)
                val lunar = LunarUtil.toLunar(date)
                lunarLiveData.value = lunar
            }
        }

    }

}
