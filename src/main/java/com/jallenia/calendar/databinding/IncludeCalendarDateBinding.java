/*
 * Binds seven views of a nested layout: four TextViews followed by three containers, a
 * LinearLayout, a RelativeLayout and another LinearLayout. FragmentWeatherLineBinding exposes this
 * binding as lifeInfo, so changing these fields affects that screen too.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout include_calendar_date. */
public class IncludeCalendarDateBinding extends MappedBinding {
    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLunarDate;

    @NonNull
    public final TextView tvYi;

    @NonNull
    public final TextView tvJi;

    @NonNull
    public final LinearLayout llAlmanac;

    @NonNull
    public final RelativeLayout rlFortune;

    @NonNull
    public final LinearLayout llFortune;

    public IncludeCalendarDateBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.tv_date, R.id.tv_lunar_date, R.id.tv_yi, R.id.tv_ji, R.id.ll_almanac, R.id.rl_fortune, R.id.ll_fortune);
        tvDate = view(0);
        tvLunarDate = view(1);
        tvYi = view(2);
        tvJi = view(3);
        llAlmanac = view(4);
        // rlFortune and llFortune share a stem but differ in type, RelativeLayout at index 5 and
        // LinearLayout at index 6; keep their IDs in that order.
        rlFortune = view(5);
        llFortune = view(6);
    }
}
