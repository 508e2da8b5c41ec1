/*
 * Drives TodayInHistoryActivity under Robolectric against a StubServer. Each way of moving the
 * shown day is checked: first setup, the next, previous and today buttons, the month-day picker,
 * and an intent extra. After each move the list must hold exactly that day's titles from the
 * backend and the header must read that day. showsDay keeps the view model's list from before a
 * step, runs the step, then polls until the LiveData holds a different list whose titles match.
 * This keeps the previous day's data from passing the check.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallenia.base.data.bean.TodayInHistoryBean;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity;
import com.jallenia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** 历史上的今天: the day, its previous/next day and the picker, each with that day's events from the backend. */
@RunWith(RobolectricTestRunner.class)
public class TodayInHistoryTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = CalendarTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Removes the API URL property so that no later test in this JVM reads a value left over
        // from this one.
        System.clearProperty("jallenia.api.url");
    }

    /** The backend's event titles of a day: none for a day without data. */
    private static List<String> titles(LocalDate d) {
        List<String> titles = new ArrayList<>();
        // The lookup key is the zero-padded month and day, so 3 July becomes "07-03". Titles keep
        // the order of the JSON array, which matters because showsDay compares the lists in order.
        StubServer.data(StubServer.choose("calendar/history", String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth())))
                .getAsJsonArray().forEach(e -> titles.add(e.getAsJsonObject().get("title").getAsString()));
        return titles;
    }

    /** Runs [step], waits until the list shows the answer for [d] (its events, or none) and the header reads that day. */
    private static void showsDay(TodayInHistoryActivity screen, LocalDate d, Runnable step) throws InterruptedException {
        // This is null on the first call, before setup, when the activity has no view model yet.
        // The kept reference is compared with != (identity), so the wait needs a newly posted list
        // and not only equal contents.
        List<TodayInHistoryBean> before = screen.mViewModel == null ? null : screen.mViewModel.getTodayInHistoryLiveData().getValue();
        step.run();
        List<String> titles = titles(d);
        // waitFor polls the condition; assertTrue fails the test if it never holds within
        // waitFor's limit of 5.
        assertTrue(CalendarTestSupport.waitFor(() -> {
            // The adapter rows and the LiveData value are checked together, so a new value that
            // has not yet reached the adapter does not pass.
            List<TodayInHistoryBean> rows = screen.getMTodayInHistoryAdapter().getData();
            return screen.mViewModel.getTodayInHistoryLiveData().getValue() != before
                    && rows.stream().map(TodayInHistoryBean::getTitle).collect(Collectors.toList()).equals(titles);
        }, 5));
        TextView current = screen.findViewById(R.id.tv_current);
        // The header has no zero padding: 1 January reads "1月1日", while titles() looks up "01-01".
        assertEquals(d.getMonthValue() + "月" + d.getDayOfMonth() + "日", current.getText().toString());
    }

    @Test
    public void daysMoveByButtonsAndPickerAndLoadTheirEvents() throws Exception {
        ActivityController<TodayInHistoryActivity> controller = Robolectric.buildActivity(TodayInHistoryActivity.class);
        TodayInHistoryActivity screen = controller.get();
        LocalDate today = LocalDate.now();
        showsDay(screen, today, controller::setup);
        // iv_today is hidden while today is shown and becomes visible once another day is shown,
        // as the next assertion checks.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_today).getVisibility());

        showsDay(screen, today.plusDays(1), screen.findViewById(R.id.iv_next)::performClick);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_today).getVisibility());
        // From tomorrow, two clicks on previous step back to today and then to yesterday, and the
        // today button then jumps straight back.
        showsDay(screen, today, screen.findViewById(R.id.iv_prev)::performClick);
        showsDay(screen, today.minusDays(1), screen.findViewById(R.id.iv_prev)::performClick);
        showsDay(screen, today, screen.findViewById(R.id.iv_today)::performClick);

        // the picker (month and day): 1 January
        screen.findViewById(R.id.tv_current).performClick();
        // Clicking the header opens the picker as a dialog; the latest dialog is the one just
        // shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Calendar newYear = Calendar.getInstance();
        newYear.set(today.getYear(), Calendar.JANUARY, 1);
        // The picker's date is set before confirming, so the confirm click loads 1 January of the
        // current year.
        screen.getMPicker().setDate(newYear);
        showsDay(screen, LocalDate.of(today.getYear(), 1, 1),
                () -> assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
        // a day without data shows no events
        showsDay(screen, LocalDate.of(today.getYear(), 1, 2), screen.findViewById(R.id.iv_next)::performClick);
        assertTrue(screen.getMTodayInHistoryAdapter().getData().isEmpty());
    }

    @Test
    public void opensOnTheDayItIsGiven() throws Exception {
        LocalDate day = LocalDate.now().plusDays(3);
        // The extra carries the day as LocalDate.toString gives it, in yyyy-MM-dd form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayInHistoryActivity.class)
                .putExtra("calendarSelectDate", day.toString());
        ActivityController<TodayInHistoryActivity> controller = Robolectric.buildActivity(TodayInHistoryActivity.class, intent);
        TodayInHistoryActivity screen = controller.get();
        showsDay(screen, day, controller::setup);
        // A day three days ahead is not today, so iv_today must be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_today).getVisibility());
        // Runs the main-looper tasks that fall due within the next 100 ms before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals label and
     * returns that view's performClick result. If that result is false, the parent keeps looking
     * at later siblings. Returns false when nothing matches.
     */
    private static boolean click(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
