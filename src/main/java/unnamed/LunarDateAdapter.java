/*
 * Binds one day cell per LunarDate in a calendar grid. The cell shows a day label (today, a solar
 * festival or the day number), a weather icon, day and night temperatures, and a highlight when
 * selected. Each bind also sets a click listener that posts the item on the default EventBus, but
 * only for days whose getA, getB, getC and getD values are all non-null.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallenia.base.data.model.LunarDate;

import java.util.List;

import com.jallenia.calendar.R;
import com.jallenia.calendar.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public final class LunarDateAdapter extends BaseQuickAdapter<LunarDate, BaseViewHolder> {

    public LunarDateAdapter(List<LunarDate> listData) {
        super(R.layout.item_calendar_lunar_date, listData);
    }

    public static final void onDateClick(LunarDate item, View view) {
        // Days missing any of the four values post no event, so subscribers receive only complete
        // items.
        if (item.getA() == null || item.getB() == null || item.getC() == null || item.getD() == null) return;
        EventBus.getDefault().post(item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LunarDate lunarDate) {
        View holderView = baseViewHolder.itemView;
        // 12 is passed as the corner radius for the cell.
        ViewUtils.setRoundCorner(holderView, 12);

        // Today shows its own label in place of a festival or day number.
        if (lunarDate.isCurrentDay()) {
            baseViewHolder.setText(R.id.tv_day, "今天");
        } else {
            CharSequence festivalSolar = lunarDate.getFestivalSolar();
            boolean isEmpty = festivalSolar == null || festivalSolar.length() == 0;
            // A null or empty festival falls back to the day number as text.
            baseViewHolder.setText(R.id.tv_day, isEmpty ? String.valueOf(lunarDate.getDay()) : festivalSolar);
        }

        if (lunarDate.getA() != null) {
            WeatherResources weatherIconHelper = WeatherResources.INSTANCE;
            Integer i = lunarDate.getA();
            // The icon resource is looked up from the getA value.
            baseViewHolder.setImageResource(R.id.iv_weather_icon, weatherIconHelper.getWeatherIconRes(i));
            baseViewHolder.setVisible(R.id.iv_weather_icon, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_weather_icon, false);
        }
        if (lunarDate.getC() != null) {
            baseViewHolder.setText(R.id.tv_day_temp, lunarDate.getC() + "°");
            baseViewHolder.setVisible(R.id.tv_day_temp, true);
        } else {
            // Without a day temperature the day text is greyed and reset to getDay(), which
            // replaces the today or festival label set above.
            baseViewHolder.setVisible(R.id.tv_day_temp, false);
            baseViewHolder.setTextColorRes(R.id.tv_day, R.color.c_999999);
            baseViewHolder.setText(R.id.tv_day, lunarDate.getDay());
        }

        if (lunarDate.getD() != null) {
            baseViewHolder.setText(R.id.tv_night_temp, lunarDate.getD() + "°");
            baseViewHolder.setVisible(R.id.tv_night_temp, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_night_temp, false);
        }

        if (lunarDate.isSelect()) {
            // Every branch sets a color, because a recycled holder would otherwise keep an earlier
            // selection highlight.
            baseViewHolder.setBackgroundColor(R.id.layout_container, 0xFFECF8FE);
        } else {
            baseViewHolder.setBackgroundColor(R.id.layout_container, Color.TRANSPARENT);
        }
        // The listener is set on every bind so that it captures this row's current item.
        baseViewHolder.getView(R.id.layout_container).setOnClickListener(v -> onDateClick(lunarDate, v));
    }
}
