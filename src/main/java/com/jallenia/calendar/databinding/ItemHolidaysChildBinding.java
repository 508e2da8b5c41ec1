/*
 * Binds four text views of its layout, filled from the ids passed to MappedBinding in a fixed
 * order.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_holidays_child. */
public class ItemHolidaysChildBinding extends MappedBinding {
    @NonNull
    public final TextView tvMonthDay;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvContent;

    public ItemHolidaysChildBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // This order of month-day, week, name and content sets indices 0 to 3. All four fields are
        // TextViews, so a wrong index still compiles and may bind the wrong text view without any
        // error.
        super(component, root, R.id.tv_month_day, R.id.tv_week, R.id.tv_name, R.id.tv_content);
        tvMonthDay = view(0);
        tvWeek = view(1);
        tvName = view(2);
        tvContent = view(3);
    }
}
