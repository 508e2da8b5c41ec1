/*
 * Robolectric tests for the screens that the almanac tab opens. Each screen is built from the
 * intent the tab actually starts, so the extras the tab passes are checked too. setUp starts the
 * stub server through AlmanacTestSupport, hosts a new AlmanacFragment, and waits until the 宜 grid
 * has an adapter, which means the tab's data has loaded. The tests then click tab views, take the
 * started intent from the host's shadow and build the target activity with it. The plain
 * Application in Config keeps the app's own App out of these tests.
 */
package com.jallenia.calendar.almanac;

import static com.jallenia.calendar.almanac.AlmanacTestSupport.host;
import static com.jallenia.calendar.almanac.AlmanacTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.bean.TimeAvoidData;
import com.jallenia.base.data.model.LunarDate;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.FragmentAlmanacBinding;
import com.jallenia.calendar.ui.almanac.activity.AlmanacActivity;
import com.jallenia.calendar.ui.almanac.activity.NewCompassActivity;
import com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity;
import com.jallenia.calendar.ui.almanac.adapter.NestedContentAdapter;
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidAdapter;
import com.jallenia.calendar.ui.almanac.fragment.AlmanacFragment;
import com.jallenia.calendar.ui.almanac.model.AlmanacContent0Model;
import com.jallenia.calendar.ui.almanac.model.AlmanacContent3Model;
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel;
import com.jallenia.calendar.ui.almanac.util.CompassHelper;
import com.jallenia.calendar.util.ChineseNumberKt;
import com.jallenia.stub.StubServer;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.TimeZone;

/** The screens the almanac tab opens: term explanations, compass, 时辰宜忌, and the date picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlmanacScreensTest {
    private StubServer server;
    private AlmanacFragment fragment;
    private FragmentActivity host;
    /**
     * tab is the fragment's data binding; the tests reach the tab's views through it.
     */
    private FragmentAlmanacBinding tab;

    @Before
    public void setUp() throws Exception {
        server = AlmanacTestSupport.startServer();
        fragment = AlmanacFragment.Companion.newInstance();
        host = host(fragment);
        tab = fragment.getMDataBinding();
        // Tests rely on the loaded tab, so setUp fails early if the grid adapter never appears.
        assertTrue(waitFor(() -> tab.clLunar.gvYi.getAdapter() != null, 5));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails the test when the last click started no activity; reading the intent also removes it
     * from the queue.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A tapped block opens the explanations at its section, and the catalog marks its tag. */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void termExplanationsOpenAtTheTappedSection() throws Exception {
        tab.clLunar.llPengZu.performClick();
        Intent intent = nextStarted();
        // The clicked block passes its section name as keywords, and the test checks that the
        // activity scrolls to that section.
        assertEquals("彭祖", intent.getStringExtra("keywords"));
        AlmanacActivity activity = Robolectric.buildActivity(AlmanacActivity.class, intent).setup().get();
        RecyclerView list = activity.getMDataBinding().rvList;
        RecyclerView catalog = activity.getMDataBinding().rvContent;
        // The 240dp-high screen forces scrolling, so section 8 (彭祖) can only be first visible if
        // the activity scrolled to it.
        assertTrue(waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 8, 3));
        // The catalog has no 胎神 tag: the 彭祖 section (title 8) marks tag 7, 彭祖.
        catalog.scrollToPosition(8);
        // Idling lets the catalog lay out after the scroll, so the view holders at 7 and 8 exist.
        shadowOf(Looper.getMainLooper()).idle();
        // Alpha 1 marks the current tag and 0.5 the others; a delta of 0 demands exact values.
        assertEquals(1f, catalog.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.image_view).getAlpha(), 0f);
        assertEquals(0.5f, catalog.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.image_view).getAlpha(), 0f);
    }

    /** Sections on one template (值神, 五行, 吉神...) each list their own terms. */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void eachSectionListsItsOwnTerms() throws Exception {
        // The 4000dp-high screen lets rows 3 to 5 be laid out at once without scrolling.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlmanacActivity.class).putExtra("keywords", "黄帝");
        AlmanacActivity activity = Robolectric.buildActivity(AlmanacActivity.class, intent).setup().get();
        RecyclerView list = activity.getMDataBinding().rvList;
        // Waiting for position 5 ensures rows 3 to 5 are bound before their nested lists are read.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(5) != null, 3));
        List<AlmanacMultiContentModel> sections = activity.getMViewModel().getContents().getValue();
        for (int i = 3; i <= 5; i++) {
            RecyclerView terms = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recycler_view);
            // Each nested adapter must hold its own section's list, not a shared or neighbouring
            // one; the section title is the failure message.
            assertEquals(sections.get(i).getTitle(), ((AlmanacContent3Model) sections.get(i).getModel()).getList(),
                    ((NestedContentAdapter) terms.getAdapter()).getData());
        }
    }

    /** The 黄帝纪元 section gives the year of the day passed in: Gregorian year + 2697. */
    @Test
    public void huangDiYearOfTheTimestamp() throws Exception {
        // Month 2 is March in GregorianCalendar, so the timestamp is 2024-03-05 at local midnight.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlmanacActivity.class)
                .putExtra("keywords", "黄帝").putExtra("timestamp", new java.util.GregorianCalendar(2024, 2, 5).getTimeInMillis());
        AlmanacActivity activity = Robolectric.buildActivity(AlmanacActivity.class, intent).setup().get();
        AlmanacMultiContentModel first = activity.getMViewModel().getContents().getValue().get(0);
        String text = ((AlmanacContent0Model) first.getModel()).getContent().toString();
        // 2024 + 2697 = 4721, written in Chinese numerals; only the start of the text is compared.
        assertTrue(text, text.startsWith("公元2024年03月05日=黄帝纪元" + ChineseNumberKt.toChineseNumber(4721) + "年"));
    }

    /** The dial turns with the heading from the accelerometer and magnetic field. */
    @Test
    public void compassTurnsWithTheSensorHeading() throws Exception {
        // Both sensors must be registered before the activity is built, so it can find them when
        // it starts listening.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        tab.clLunar.llCompassSecond.performClick();
        Intent intent = nextStarted();
        // The second compass block opens the screen with Index 1.
        assertEquals(1, intent.getIntExtra("Index", -1));
        NewCompassActivity activity = Robolectric.buildActivity(NewCompassActivity.class, intent).setup().get();
        // The expected direction texts come from the same Lunar that LunarFromTab.selected returns
        // for the fragment.
        Lunar lunar = LunarFromTab.selected(fragment);
        assertEquals("喜神方位：" + lunar.getDayPositionXiDesc(), activity.getMDataBinding().tvDirectionTitle.getText().toString());

        // Lying flat with the magnetic field towards the device's right: facing west (270°).
        send(shadowSensors, sensors, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        send(shadowSensors, sensors, Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, -40f);
        // Idling runs pending main-thread work before the heading is read; the 0.5° tolerance
        // absorbs float rounding.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(270f, activity.currentDegrees, 0.5f);
        // With the field along the device's top instead, the heading is north, 0°.
        send(shadowSensors, sensors, Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, activity.currentDegrees, 0.5f);

        // Tapping 阴 switches the title to the 阴贵神 direction of the same day.
        activity.getMDataBinding().tvYin.performClick();
        assertEquals("阴贵神方位：" + lunar.getDayPositionYinGuiDesc(), activity.getMDataBinding().tvDirectionTitle.getText().toString());
    }

    /** Headings: north, east, south, west for a flat device; free fall gives none. */
    @Test
    public void headingFromSensorValues() {
        float[] flat = {0f, 0f, 9.81f};
        // A flat device has gravity on z, and the field turns in the x-y plane: +y gives 0°, -x
        // 90°, -y 180°, +x 270°.
        assertEquals(0f, CompassHelper.Companion.azimuth(flat, new float[]{0f, 30f, -40f}), 0.5f);
        assertEquals(90f, CompassHelper.Companion.azimuth(flat, new float[]{-30f, 0f, -40f}), 0.5f);
        assertEquals(180f, CompassHelper.Companion.azimuth(flat, new float[]{0f, -30f, -40f}), 0.5f);
        assertEquals(270f, CompassHelper.Companion.azimuth(flat, new float[]{30f, 0f, -40f}), 0.5f);
        // With no gravity reading the orientation cannot be computed, so azimuth returns null
        // rather than a heading.
        assertEquals(null, CompassHelper.Companion.azimuth(new float[]{0f, 0f, 0f}, new float[]{0f, 30f, -40f}));
    }

    /**
     * Delivers one event with the given values, tagged with the default sensor of that type, to
     * every registered listener.
     */
    private static void send(ShadowSensorManager shadow, SensorManager sensors, int type, float... values) {
        shadow.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type)).setValues(values).build());
    }

    /** 时辰宜忌 lists the 12 periods of the day shown on the tab, from the lunar library. */
    @Test
    public void timeAvoidListsTheTwelvePeriodsOfTheDay() throws Exception {
        // Moving to the next day checks that the detail screen follows the tab's selected day, not
        // today.
        tab.clLunar.ivNextDay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab.clLunar.llTimeAvoid.performClick();
        Intent intent = nextStarted();
        Lunar lunar = LunarFromTab.selected(fragment);
        // The day is passed as a yyyy-MM-dd string from the selected Lunar's solar date.
        assertEquals(lunar.getSolar().toYmd(), intent.getStringExtra("ymd"));
        TimeAvoidDetailsActivity activity = Robolectric.buildActivity(TimeAvoidDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.getMDataBinding().rvTimeAvoid;
        List<TimeAvoidData> rows = ((TimeAvoidAdapter) list.getAdapter()).getData();
        assertEquals(12, rows.size());
        List<LunarTime> times = lunar.getTimes();
        for (int i = 0; i < 12; i++) {
            assertEquals(times.get(i).getTianShenLuck(), rows.get(i).getJiXiong());
            // Each row's getTianZhi and getTime must concatenate to the library's 干支 for that
            // period.
            assertEquals(times.get(i).getGanZhi(), rows.get(i).getTianZhi() + rows.get(i).getTime());
        }
        // The list is measured and laid out by hand so view holders exist and the first row's text
        // can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tian_zhi);
        assertEquals(times.get(0).getGanZhi(), first.getText().toString());
    }

    /** The date picker: the lunar line of the chosen day (正月 and Sundays too), the 农历 switch, cancel = today. */
    @Test
    public void pickerShowsTheLunarDateAndSwitches() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The picker's lunar line depends on which day the timestamp falls on in Shanghai; the old
        // default zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 2025-02-02 is 正月初五 and a Sunday, covering both cases named above.
            fragment.getMViewModel().setCurrentLunarByDay("2025", "02", "02");
            assertTrue(waitFor(() -> tab.tvDate.getText().toString().equals("2025年02月02日"), 5));
            tab.tvDate.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            View root = picker.getWindow().getDecorView();
            assertEquals("2025年正月初五 星期日", ((TextView) root.findViewById(R.id.current_nl_tv)).getText().toString());
            TextView solar = root.findViewById(R.id.tv_yangli);
            TextView lunar = root.findViewById(R.id.tv_nongli);
            lunar.performClick();
            assertTrue(lunar.isSelected());
            // Selecting 农历 must also deselect 阳历.
            assertTrue(!solar.isSelected());
            root.findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!picker.isShowing());
            // Confirming without changing the day keeps the same date on the tab.
            assertEquals("2025年02月02日", tab.tvDate.getText().toString());

            tab.tvDate.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancel resets the tab to today, which is built from the view model's today LunarDate
            // and waited for because the update can arrive later.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
            LunarDate todayDate = fragment.getMViewModel().getTodayLunarLiveData().getValue();
            String today = todayDate.getYear() + "年" + todayDate.getMonth() + "月" + todayDate.getDay() + "日";
            assertTrue(waitFor(() -> tab.tvDate.getText().toString().equals(today), 5));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
