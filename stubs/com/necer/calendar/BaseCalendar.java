package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for NCalendar's calendar views (NCalendar is not on Maven Central): a month grid, weeks
 * starting on Sunday. A tap selects a day (paging when it lies in the next/previous month), a
 * horizontal swipe pages the month (selecting today in today's month, else the 1st), jumpDate
 * selects by API. Each change calls the listener with the real date.
 */
public class BaseCalendar extends ViewGroup {
    private static final int COLUMNS = 7;

    private final List<View> cells = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    private OnCalendarChangedListener listener;
    private LocalDate pageMonth;
    private LocalDate selected;
    private int rows;
    private boolean initNotified;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    /**
     * The attrs set is passed only to ViewGroup and never read here, so NCalendar's own XML
     * attributes, such as the first day of the week or the start and end dates, have no effect in
     * this stub.
     */
    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        selected = new LocalDate();
        pageMonth = selected.withDayOfMonth(1);
        render();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        listener = onCalendarChangedListener;
        if (!initNotified) {
            initNotified = true;
            post(() -> notifyChange(DateChangeBehavior.INITIALIZE));
        }
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        calendarAdapter = adapter;
        removeAllViews();
        cells.clear();
        render();
    }

    public CalendarAdapter getCalendarAdapter() {
        return calendarAdapter;
    }

    /** Selects a date given as yyyy-MM-dd. */
    public void jumpDate(String formatDate) {
        select(LocalDate.parse(formatDate), DateChangeBehavior.API);
    }

    public void jumpDate(LocalDate date) {
        select(date, DateChangeBehavior.API);
    }

    public void jumpDate(int year, int month, int day) {
        select(new LocalDate(year, month, day), DateChangeBehavior.API);
    }

    public void toToday() {
        select(new LocalDate(), DateChangeBehavior.API);
    }

    /**
     * Any date is taken as given and selected at once; no start or end date bound is checked,
     * unlike NCalendar, which keeps selection within its configured date range.
     */
    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        pageMonth = date.withDayOfMonth(1);
        render();
        notifyChange(behavior);
    }

    private void page(int months) {
        pageMonth = pageMonth.plusMonths(months);
        LocalDate today = new LocalDate();
        selected = today.withDayOfMonth(1).equals(pageMonth) ? today : pageMonth;
        render();
        notifyChange(DateChangeBehavior.PAGE);
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected, behavior);
        }
    }

    /**
     * The week always starts on Sunday in this stub, unlike NCalendar, where the first day of the
     * week can be set to Monday by attribute.
     */
    private LocalDate firstCell() {
        // Joda: Monday = 1 .. Sunday = 7; the grid starts on Sunday.
        return pageMonth.minusDays(pageMonth.getDayOfWeek() % 7);
    }

    private void render() {
        LocalDate first = firstCell();
        LocalDate nextMonth = pageMonth.plusMonths(1);
        rows = (int) Math.ceil((pageMonth.getDayOfWeek() % 7 + pageMonth.dayOfMonth().getMaximumValue()) / (double) COLUMNS);
        LocalDate today = new LocalDate();
        List<LocalDate> checked = Collections.singletonList(selected);
        for (int i = 0; i < 6 * COLUMNS; i++) {
            if (cells.size() <= i) {
                View cell = calendarAdapter != null ? calendarAdapter.getCalendarItemView(getContext()) : defaultCell();
                final int index = i;
                cell.setOnClickListener(v -> onCellClick(index));
                cells.add(cell);
                addView(cell);
            }
            View cell = cells.get(i);
            if (i >= rows * COLUMNS) {
                cell.setVisibility(GONE);
                continue;
            }
            cell.setVisibility(VISIBLE);
            LocalDate date = first.plusDays(i);
            boolean inMonth = !date.isBefore(pageMonth) && date.isBefore(nextMonth);
            if (calendarAdapter != null) {
                if (date.equals(today)) calendarAdapter.onBindToadyView(cell, date, checked);
                else if (inMonth) calendarAdapter.onBindCurrentMonthOrWeekView(cell, date, checked);
                else calendarAdapter.onBindLastOrNextMonthView(cell, date, checked);
            } else {
                bindDefault((TextView) cell, date, inMonth, date.equals(today));
            }
        }
        requestLayout();
        invalidate();
    }

    private void onCellClick(int index) {
        LocalDate date = firstCell().plusDays(index);
        boolean otherMonth = !date.withDayOfMonth(1).equals(pageMonth);
        select(date, otherMonth ? DateChangeBehavior.CLICK_PAGE : DateChangeBehavior.CLICK);
    }

    private TextView defaultCell() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        return tv;
    }

    private void bindDefault(TextView tv, LocalDate date, boolean inMonth, boolean isToday) {
        boolean isSelected = date.equals(selected);
        tv.setText(String.valueOf(date.getDayOfMonth()));
        tv.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
        tv.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        if (isSelected) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(Color.parseColor("#F30213"));
            tv.setBackground(bg);
        } else {
            tv.setBackground(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / COLUMNS;
        int cellHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) / Math.max(rows, 1)
                : Math.round(48 * getResources().getDisplayMetrics().density);
        int childW = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (View cell : cells) {
            if (cell.getVisibility() != GONE) cell.measure(childW, childH);
        }
        setMeasuredDimension(width, resolveSize(cellHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = rows == 0 ? 0 : (b - t) / rows;
        for (int i = 0; i < rows * COLUMNS && i < cells.size(); i++) {
            int x = (i % COLUMNS) * cellWidth;
            int y = (i / COLUMNS) * cellHeight;
            cells.get(i).layout(x, y, x + cellWidth, y + cellHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                dragging = false;
                if (Math.abs(dx) > getWidth() / 5f) page(dx < 0 ? 1 : -1);
                return true;
            default:
                return true;
        }
    }
}
