/*
 * Binds a tab layout's background view, name text and indicator view, with the two plain views
 * typed only as View.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_horoscope_tab. */
public class ItemHoroscopeTabBinding extends MappedBinding {
    @NonNull
    public final View viewBg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewIndicator;

    public ItemHoroscopeTabBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The order view_bg, tv_name, view_indicator gives the indices 0, 1 and 2 used for the
        // three fields.
        super(component, root, R.id.view_bg, R.id.tv_name, R.id.view_indicator);
        viewBg = view(0);
        tvName = view(1);
        viewIndicator = view(2);
    }
}
