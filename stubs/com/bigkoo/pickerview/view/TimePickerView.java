package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView (not on Maven Central): year/month/day/hour/
 * minute/second wheels (shown per setType), in solar or lunar (农历, via lunar-java) mode.
 */
public class TimePickerView extends BasePickerView {
    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;
    private final int endYear;
    private boolean lunar;
    private List<LunarMonth> lunarMonths = new ArrayList<>();

    public TimePickerView(PickerOptions options) {
        super(options);
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        initViews("timepicker");
        for (int i = 0; i < 6; i++) {
            wheels[i] = newWheel();
            // Wheels never loop in this stub, unlike the library, where the builder's cyclic
            // setting is applied to them.
            wheels[i].setCyclic(false);
            if (!options.type[i]) wheels[i].setVisibility(android.view.View.GONE);
            wheels[i].setOnItemSelectedListener(index -> onWheelChanged());
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        fill(clamp(date));
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    public void setLunarCalendar(boolean lunar) {
        Calendar current = current();
        this.lunar = lunar;
        fill(current);
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current().getTime(), clickView != null ? clickView : root);
        }
    }

    private void onWheelChanged() {
        Calendar c = current();
        fill(c);
        if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(c.getTime());
    }

    private Calendar clamp(Calendar c) {
        Calendar r = (Calendar) c.clone();
        if (options.startDate != null && r.before(options.startDate)) r = (Calendar) options.startDate.clone();
        if (options.endDate != null && r.after(options.endDate)) r = (Calendar) options.endDate.clone();
        return r;
    }

    /** Sets every wheel's items and position from a date. */
    private void fill(Calendar c) {
        // Every year offers all its months and days, and a date outside startDate and endDate is
        // only pulled back afterwards by clamp. The library instead narrows the month and day
        // wheels to the range in the first and last year.
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) years.add(String.valueOf(y));
        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();
        int year;
        int monthIndex;
        int dayIndex;
        if (lunar) {
            Lunar l = Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
            year = l.getYear();
            lunarMonths = new ArrayList<>();
            for (LunarMonth m : LunarYear.fromYear(year).getMonths()) {
                if (m.getYear() == year) lunarMonths.add(m);
            }
            monthIndex = 0;
            for (int i = 0; i < lunarMonths.size(); i++) {
                LunarMonth m = lunarMonths.get(i);
                months.add((m.getMonth() < 0 ? "闰" : "") + LunarUtil.MONTH[Math.abs(m.getMonth())] + "月");
                if (m.getMonth() == l.getMonth()) monthIndex = i;
            }
            for (int d = 1; d <= lunarMonths.get(monthIndex).getDayCount(); d++) days.add(LunarUtil.DAY[d]);
            dayIndex = l.getDay() - 1;
        } else {
            year = c.get(Calendar.YEAR);
            for (int m = 1; m <= 12; m++) months.add(String.valueOf(m));
            for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(String.valueOf(d));
            monthIndex = c.get(Calendar.MONTH);
            dayIndex = c.get(Calendar.DAY_OF_MONTH) - 1;
        }
        set(0, years, year - startYear);
        set(1, months, monthIndex);
        set(2, days, dayIndex);
        set(3, numbers(24), c.get(Calendar.HOUR_OF_DAY));
        set(4, numbers(60), c.get(Calendar.MINUTE));
        set(5, numbers(60), c.get(Calendar.SECOND));
    }

    private void set(int wheel, List<String> items, int index) {
        wheels[wheel].setLabel(lunar && wheel < 3 && wheel > 0 ? null : options.labels[wheel]);
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[wheel].setCurrentItem(index);
    }

    private static List<String> numbers(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(i < 10 ? "0" + i : String.valueOf(i));
        return list;
    }

    /** The date the wheels show; a day past the month's end is moved to its last day. */
    private Calendar current() {
        int year = startYear + wheels[0].getCurrentItem();
        Calendar c = Calendar.getInstance();
        c.clear();
        if (lunar) {
            int monthIndex = wheels[1].getCurrentItem();
            LunarMonth m = lunarMonths.isEmpty() ? null : lunarMonths.get(Math.min(monthIndex, lunarMonths.size() - 1));
            int month = m != null ? m.getMonth() : 1;
            if (m == null || m.getYear() != year) {
                // The year wheel moved: the same month in that year (a leap month may not exist there).
                m = LunarYear.fromYear(year).getMonth(month);
                if (m == null) m = LunarYear.fromYear(year).getMonth(month = Math.abs(month));
            }
            int day = Math.min(wheels[2].getCurrentItem() + 1, m != null ? m.getDayCount() : 29);
            Solar s = Lunar.fromYmd(year, month, day).getSolar();
            c.set(s.getYear(), s.getMonth() - 1, s.getDay());
        } else {
            c.set(year, wheels[1].getCurrentItem(), 1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        c.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        c.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        c.set(Calendar.SECOND, wheels[5].getCurrentItem());
        return clamp(c);
    }
}
