/*
 * Holds direct references to three views of its layout, a linear layout and two text views, so
 * callers can set them without looking them up by id. The constructor hands their ids to
 * MappedBinding and then reads each one back by its position.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout include_forty_trend. */
public class IncludeFortyTrendBinding extends MappedBinding {
    @NonNull
    public final LinearLayout layoutFortyTrend;

    @NonNull
    public final TextView tvDropTempDay;

    @NonNull
    public final TextView tvRainDay;

    public IncludeFortyTrendBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The order of these ids fixes the indices used below, so 0, 1 and 2 must stay in step
        // with this list.
        super(component, root, R.id.layout_forty_trend, R.id.tv_drop_temp_day, R.id.tv_rain_day);
        layoutFortyTrend = view(0);
        tvDropTempDay = view(1);
        tvRainDay = view(2);
    }
}
