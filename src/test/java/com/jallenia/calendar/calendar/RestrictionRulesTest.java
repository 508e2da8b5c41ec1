/*
 * Feeds a hand-built TrafficRestrictionResult to RestrictionRulesActivity through its intent
 * extra. It then checks the title and the rows RestrictionRulesAdapter receives. The limit helper
 * builds one day's entry; passing no plates gives an empty list.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jallenia.base.data.bean.TrafficRestriction;
import com.jallenia.base.data.bean.TrafficRestrictionResult;
import com.jallenia.calendar.databinding.ActivityRestrictionRulesBinding;
import com.jallenia.calendar.ui.calendar.activity.RestrictionRulesActivity;
import com.jallenia.calendar.ui.calendar.adapter.RestrictionRulesAdapter;
import com.jallenia.calendar.ui.calendar.viewmodel.RestrictionRulesModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RestrictionRulesTest {

    @Before
    public void setUp() {
        CalendarTestSupport.initApp();
    }

    /** The traffic card's data -> one row per day, plates joined, no plates read 不限行. */
    @Test
    public void rulesPageShowsEachDaysPlates() {
        TrafficRestrictionResult result = new TrafficRestrictionResult();
        result.setCity("北京");
        // Two days: 2026-12-14 with plates 1 and 6, and 2026-12-19 with no plates.
        result.setLimits(Arrays.asList(limit("2026-12-14", "1", "6"), limit("2026-12-19")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestrictionRulesActivity.class)
                .putExtra("trafficRestriction_data", result);

        ActivityRestrictionRulesBinding binding = Robolectric.buildActivity(RestrictionRulesActivity.class, intent)
                .setup().get().getMDataBinding();

        // The title is the city name followed by 限行规则.
        assertEquals("北京限行规则", binding.tvTitle.getText().toString());
        RestrictionRulesAdapter adapter = (RestrictionRulesAdapter) binding.recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        RestrictionRulesModel.Day monday = adapter.getData().get(0);
        // The date 2026-12-14 is shown as 12月14日 with the year dropped, and its weekday as 周一.
        assertEquals("12月14日", monday.getDate());
        assertEquals("周一", monday.getWeek());
        // Plates are joined with a comma and no space.
        assertEquals("1,6", monday.getPlates());
        // An empty plate list shows 不限行 instead of an empty string.
        assertEquals("不限行", adapter.getData().get(1).getPlates());
    }

    private static TrafficRestriction limit(String date, String... plates) {
        TrafficRestriction limit = new TrafficRestriction();
        limit.setDate(date);
        // With no varargs, the day gets Collections.emptyList().
        limit.setPlates(plates.length == 0 ? Collections.emptyList() : Arrays.asList(plates));
        return limit;
    }
}
