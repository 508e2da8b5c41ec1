package unnamed;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * Called when the calendar's date changes. Year and month are passed separately from the
 * LocalDate, along with the kind of switch.
 */
public interface OnDateChangedListener {
    /**
     * 日期改变的监听
     *
     * @param baseCalendar 日历控件
     * @param year         年份
     * @param month        月份
     * @param localDate    日期
     * @param behavior     切换行为
     */
    void onDateChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior);

}
