/*
 * Shows "today in history" entries for a chosen month and day, and lets the user step back or
 * forward a day, jump to today, or pick a date from a wheel picker. initVar turns the optional
 * "calendarSelectDate" extra into a day offset from today. initView builds the list, the picker
 * and the click handlers, and loadData then opens either today or the offset date. Each navigation
 * path changes the shared selectCalendar, updates the title and today button, and asks the view
 * model for entries by month and day. The observer in initDataObserver loads the result into the
 * adapter.
 */
package com.jallenia.calendar.ui.calendar.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallenia.base.util.TimeUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.almanac.viewmodel.AlmannacHomeViewModel;

import java.util.Calendar;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jallenia.calendar.databinding.ActivityTodayInHistoryBinding;
import com.jallenia.calendar.ui.calendar.adapter.TodayInHistoryAdapter;
import com.jallenia.calendar.util.Analytics;
import com.jallenia.calendar.util.DateConverter;

/**
 * 当前文件：历史上的今天
 */
public final class TodayInHistoryActivity extends AdBaseActivity<AlmannacHomeViewModel, ActivityTodayInHistoryBinding> {
	/**
	 * The date being shown. All navigation methods change it in place, and the picker is built
	 * with it as its starting date.
	 */
	public Calendar selectCalendar = Calendar.getInstance();
	/**
	 * Set when the activity object is created and never refreshed afterwards; it is compared by
	 * year, month and day to decide whether the today button is hidden.
	 */
	public Calendar todayCalendar = Calendar.getInstance();
	/**
	 * Stays true unless initVar finds a non-zero day offset, in which case loadData uses dayOffset
	 * instead of goToToday.
	 */
	public boolean  isToday = true;
	public int      dayOffset;

	public TodayInHistoryAdapter mTodayInHistoryAdapter;

	public TimePickerView mPicker;

	public final Calendar getSelectCalendar() {
		return selectCalendar;
	}

	public final Calendar getTodayCalendar() {
		return todayCalendar;
	}

	public final TodayInHistoryAdapter getMTodayInHistoryAdapter() {
		return mTodayInHistoryAdapter;
	}

	public final void setMTodayInHistoryAdapter(TodayInHistoryAdapter adapter) {
		mTodayInHistoryAdapter = adapter;
	}

	public final TimePickerView getMPicker() {
		return mPicker;
	}

	public final void setMPicker(TimePickerView picker) {
		mPicker = picker;
	}

	@Override
	public boolean isFitsSystemWindows() { return false; }

	@Override
	public int getLayoutId() {
		return R.layout.activity_today_in_history;
	}

	@Override
	public View getStatusBarView() {
		return getMDataBinding().vStatusBar;
	}


	@Override
	public void initDataObserver() {
		// Each result replaces the adapter's whole list, so the list shows only the entries for
		// the latest requested date.
		getMViewModel().getTodayInHistoryLiveData().observe(this, (list) -> {
			getMTodayInHistoryAdapter().setList(list);
			//滚动到顶部
			getMDataBinding().recyclerView.scrollToPosition(0);
		});
	}

	@Override
	public void initVar() {
		// Both dates are parsed with the same "yyyy-MM-dd" pattern, and a missing extra falls back
		// to today, which gives an offset of 0.
		String nowDate = DateConverter.INSTANCE.getCurrentDayString();
		String calendarSelectDate = getIntent().getStringExtra("calendarSelectDate");
		if(calendarSelectDate == null){
			calendarSelectDate = nowDate;
		}
		// 所选日期与今天相差的天数
		var l = (TimeUtil.INSTANCE.string2Millis(calendarSelectDate, "yyyy-MM-dd") / 1000 - TimeUtil.INSTANCE.string2Millis(nowDate,
				"yyyy-MM-dd") / 1000) / 86400;
		// Integer division truncates toward zero. A date three days ahead differs by 259200
		// seconds, and 259200 / 86400 = 3, so dayOffset becomes 3.
		if ((int) l != 0) {
			isToday = false;
			dayOffset = (int) l;
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initView() {
		Analytics.INSTANCE.onEvent("today_history_activity");

		// 设置RecyclerView的布局管理器为垂直方向
		getMDataBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// 创建TodayInHistoryAdapter实例
		mTodayInHistoryAdapter = new TodayInHistoryAdapter(R.layout.item_today_in_history, null);
		// 设置RecyclerView的Adapter
		getMDataBinding().recyclerView.setAdapter(mTodayInHistoryAdapter);

		// 初始化时间选择器
		TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> {
			// Only the month and day wheels are enabled in setType, but setTime replaces
			// selectCalendar's whole value, year included, with the picked date.
			selectCalendar.setTime(date);

			int month = (selectCalendar.get(Calendar.MONTH) + 1);
			int day = selectCalendar.get(Calendar.DATE);
			int year = selectCalendar.get(Calendar.YEAR);
			int todayMonth = (todayCalendar.get(Calendar.MONTH) + 1);
			int todayDay = todayCalendar.get(Calendar.DATE);
			int todayYear = todayCalendar.get(Calendar.YEAR);
			// The today button is hidden only when year, month and day all match today. The same
			// check appears in nextDay, previousDay and moveByDays.
			if (month == todayMonth && day == todayDay && year == todayYear) {
				getMDataBinding().ivToday.setVisibility(View.INVISIBLE);
			} else {
				getMDataBinding().ivToday.setVisibility(View.VISIBLE);
			}
			getMDataBinding().tvCurrent.setText(month + "月" + day + "日");
			// The query uses only the month and day, so dates in different years load the same
			// entries.
			getMViewModel().todayInHistory((selectCalendar.get(Calendar.MONTH) + 1) + "", (selectCalendar.get(Calendar.DATE)) + "");

		}).setType(new boolean[]{false, true, true, false, false, false})
				.setTextColorCenter(Color.parseColor("#333333"))
				.setTextColorOut(Color.parseColor("#999999"))
				.setContentTextSize(22)
				.setSubmitColor(Color.parseColor("#CF3D41"))
				.setCancelColor(Color.parseColor("#999999"))
				.setItemVisibleCount(5)
				.setLineSpacingMultiplier(3.0f)
				.setDate(selectCalendar)
				.addOnCancelClickListener((v)-> {
				})
				.build();
		// Kept in a field because the title click and moveByDays both need this picker later.
		mPicker = pickerView;
		// Today's date is shown here before loadData runs; loadData may then change it to the date
		// from the intent.
		String month = String.valueOf(todayCalendar.get(Calendar.MONTH) + 1);
		String day = String.valueOf(todayCalendar.get(Calendar.DATE));
		getMDataBinding().tvCurrent.setText(month + "月" + day + "日");

		getMDataBinding().tvCurrent.setOnClickListener((v)->mPicker.show());

		getMDataBinding().ivPrev.setOnClickListener((v)->previousDay());
		getMDataBinding().ivNext.setOnClickListener((v)->nextDay());
		getMDataBinding().ivToday.setOnClickListener((v)->goToToday());
		getMDataBinding().ivBack.setOnClickListener((v)->finish());
	}

	@Override
	public void loadData() {
		// Picks the starting date from the values initVar derived.
		if (isToday){
			goToToday();
		}else{
			// This call uses mPicker, so initView must have run before loadData reaches this
			// branch.
			moveByDays(dayOffset);
		}
	}

	@SuppressLint("SetTextI18n")
	public final void nextDay() {
		// Calendar.add carries into the next month and year. Adding one day to the last day of
		// December gives 1 January of the next year, and the year check then shows the today
		// button.
		selectCalendar.add(Calendar.DATE, 1);
		int month = (selectCalendar.get(Calendar.MONTH) + 1);
		int day = selectCalendar.get(Calendar.DATE);
		int year = selectCalendar.get(Calendar.YEAR);
		int todayMonth = (todayCalendar.get(Calendar.MONTH) + 1);
		int todayDay = todayCalendar.get(Calendar.DATE);
		int todayYear = todayCalendar.get(Calendar.YEAR);
		if (month == todayMonth && day == todayDay && year == todayYear) {
			getMDataBinding().ivToday.setVisibility(View.INVISIBLE);
		} else {
			getMDataBinding().ivToday.setVisibility(View.VISIBLE);
		}
		getMDataBinding().tvCurrent.setText(month + "月" + day + "日");
		getMViewModel().todayInHistory((month + ""), (day + ""));
	}

	@SuppressLint("SetTextI18n")
	public final void previousDay() {
		// Going back rolls over in the same way; 1 March steps back to the last day of February.
		selectCalendar.add(Calendar.DATE, -1);
		int month = (selectCalendar.get(Calendar.MONTH) + 1);
		int day = selectCalendar.get(Calendar.DATE);
		int year = selectCalendar.get(Calendar.YEAR);
		int todayMonth = (todayCalendar.get(Calendar.MONTH) + 1);
		int todayDay = todayCalendar.get(Calendar.DATE);
		int todayYear = todayCalendar.get(Calendar.YEAR);
		if (month == todayMonth && day == todayDay && year == todayYear) {
			getMDataBinding().ivToday.setVisibility(View.INVISIBLE);
		} else {
			getMDataBinding().ivToday.setVisibility(View.VISIBLE);
		}
		getMDataBinding().tvCurrent.setText(month + "月" + day + "日");
		getMViewModel().todayInHistory((month + ""), (day + ""));
	}

	@SuppressLint("SetTextI18n")
	public final void goToToday() {
		int month = todayCalendar.get(Calendar.MONTH) + 1;
		int day = todayCalendar.get(Calendar.DATE);
		// Copies today's instant into selectCalendar instead of sharing the object, so later add
		// calls never change todayCalendar.
		selectCalendar.setTime(todayCalendar.getTime());

		getMDataBinding().tvCurrent.setText(month + "月" + day + "日");
		getMDataBinding().ivToday.setVisibility(View.INVISIBLE);

		getMViewModel().todayInHistory((month + ""), (day + ""));
	}

	@SuppressLint("SetTextI18n")
	public final void moveByDays(int days) {
		// The offset is applied to whatever selectCalendar holds now. When called from loadData
		// that is today, so an offset of -2 lands two days back.
		selectCalendar.add(Calendar.DATE, days);
		int month = (selectCalendar.get(Calendar.MONTH) + 1);
		int day = selectCalendar.get(Calendar.DATE);
		int year = selectCalendar.get(Calendar.YEAR);
		int todayMonth = (todayCalendar.get(Calendar.MONTH) + 1);
		int todayDay = todayCalendar.get(Calendar.DATE);
		int todayYear = todayCalendar.get(Calendar.YEAR);
		if (month == todayMonth && day == todayDay && year == todayYear) {
			getMDataBinding().ivToday.setVisibility(View.INVISIBLE);
		} else {
			getMDataBinding().ivToday.setVisibility(View.VISIBLE);
		}
		getMDataBinding().tvCurrent.setText(month + "月" + day + "日");
		getMViewModel().todayInHistory((month + ""), (day + ""));
		// Keeps the picker in step, so opening it shows the date now on screen.
		mPicker.setDate(selectCalendar);
	}
}
