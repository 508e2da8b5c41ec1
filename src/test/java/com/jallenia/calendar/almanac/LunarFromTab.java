/*
 * Reads the day held in the almanac view model's lunar live data, which is null until a value is
 * set.
 */
package com.jallenia.calendar.almanac;

import com.jallenia.calendar.ui.almanac.fragment.AlmanacFragment;
import com.nlf.calendar.Lunar;

/** The day the tab shows, as its view model holds it. */
final class LunarFromTab {
    private LunarFromTab() {
    }

    static Lunar selected(AlmanacFragment fragment) {
        return fragment.getMViewModel().getLunarCalendarLiveData().getValue();
    }
}
