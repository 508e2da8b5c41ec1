/*
 * Follows a 宜忌 query from the almanac tab to the list of days that suit or avoid a matter, and
 * checks that list against days computed directly with lunar-java. Each tap only records an
 * intent, and the next screen is built from it, so the extras are checked on the way. The days
 * helper walks every solar day in a range and keeps those whose 宜 or 忌 list holds the term; the
 * layout helper sizes the nested category lists so their rows can be tapped.
 */
package com.jallenia.calendar.almanac;

import static com.jallenia.calendar.almanac.AlmanacTestSupport.host;
import static com.jallenia.calendar.almanac.AlmanacTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.bean.YiJiDetailBean;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityShouldAvoidDetailsBinding;
import com.jallenia.calendar.ui.almanac.activity.ShouldAvoidDetailsActivity;
import com.jallenia.calendar.ui.almanac.activity.TabooActivity;
import com.jallenia.calendar.ui.almanac.adapter.ShouldAvoidAdapter;
import com.jallenia.calendar.ui.almanac.fragment.AlmanacFragment;
import com.jallenia.stub.StubServer;
import com.nlf.calendar.Solar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The 宜忌 query from the tab, its categories, and the days that suit a matter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabooTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AlmanacTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Days of [from, to] whose 宜 (or 忌) holds [term], as yyyy-MM-dd; weekends only when asked. */
    private static List<String> days(Calendar from, Calendar to, String term, boolean yi, boolean weekendOnly) {
        List<String> days = new ArrayList<>();
        Solar end = ymd(to);
        // Dates are compared as yyyy-MM-dd strings, whose text order is date order, so both ends
        // are included, e.g. 2024-01-30 to 2024-02-01 yields three days.
        for (Solar day = ymd(from); day.toYmd().compareTo(end.toYmd()) <= 0; day = day.next(1)) {
            // Solar.getWeek gives 0 for Sunday and 6 for Saturday; every other day is skipped when
            // only weekends are wanted.
            if (weekendOnly && day.getWeek() != 0 && day.getWeek() != 6) continue;
            List<String> list = yi ? day.getLunar().getDayYi() : day.getLunar().getDayJi();
            if (list.contains(term)) days.add(day.toYmd());
        }
        return days;
    }

    private static Solar ymd(Calendar c) {
        // Calendar.MONTH is zero-based, so one is added for Solar's 1-to-12 months.
        return Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void matterFromTheTabListsItsDays() throws Exception {
        AlmanacFragment fragment = AlmanacFragment.Companion.newInstance();
        FragmentActivity host = host(fragment);
        fragment.getMDataBinding().clLunar.llTabooQuery.performClick();
        // The click only records the intent; building the activity from it below also confirms it
        // targets TabooActivity.
        Intent taboo = shadowOf(host).getNextStartedActivity();
        assertEquals(TabooActivity.class.getName(), taboo.getComponent().getClassName());
        TabooActivity activity = Robolectric.buildActivity(TabooActivity.class, taboo).setup().get();

        // 忌 tab, first category (热门), first matter (结婚).
        activity.getMDataBinding().secondTab.performClick();
        assertEquals(View.VISIBLE, activity.getMDataBinding().rvSecond.getVisibility());
        RecyclerView groups = activity.getMDataBinding().rvSecond;
        layout(groups);
        // The first category row holds its own RecyclerView of matters, which needs a layout pass
        // of its own before its first cell exists.
        RecyclerView matters = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_children);
        layout(matters);
        TextView first = matters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("结婚", first.getText().toString());
        first.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertNotNull(details);
        assertEquals("结婚", details.getStringExtra("key"));
        // The default true means this passes only if the extra was set to false for the 忌 tab.
        assertEquals(false, details.getBooleanExtra("isYi", true));

        ShouldAvoidDetailsActivity should = Robolectric.buildActivity(ShouldAvoidDetailsActivity.class, details).setup().get();
        ActivityShouldAvoidDetailsBinding binding = should.getMDataBinding();
        assertEquals("忌结婚", binding.tvTitle.getText().toString());
        ShouldAvoidAdapter adapter = (ShouldAvoidAdapter) binding.rvYiJi.getAdapter();
        // The description arrives asynchronously; once it is filled, the day list is read as
        // loaded.
        assertTrue(waitFor(() -> binding.tvDesc.getText().length() > 0, 10));
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, 3);
        // The matter 结婚 is matched against the term 嫁娶, over a range from today to the same date
        // three months on, e.g. 15 Jan to 15 Apr inclusive.
        List<String> expected = days(from, to, "嫁娶", false, false);
        assertEquals(expected.size(), adapter.getData().size());
        assertEquals(expected.get(0), adapter.getData().get(0).getDate());
        // The count label is blank when no day matches, otherwise the number of days.
        assertEquals(expected.isEmpty() ? "" : String.valueOf(expected.size()), binding.tvDayCount.getText().toString());
        assertTrue(binding.tvDesc.getText().toString().startsWith("结婚："));

        // Weekends only.
        binding.tvWeek.performClick();
        // Filtering keeps the same adapter instance, so the wait watches its data shrink to the
        // weekend count.
        List<String> weekends = days(from, to, "嫁娶", false, true);
        assertTrue(waitFor(() -> adapter.getData().size() == weekends.size(), 10));
        // Each remaining day must be one of the expected weekend days.
        for (YiJiDetailBean.ItemYiJi day : adapter.getData()) {
            assertTrue(weekends.contains(day.getDate()));
        }
        // The filter state lives in the view model, which holds TRUE after the tap.
        assertEquals(Boolean.TRUE, should.getMViewModel().getWeekFlag().getValue());
    }

}
