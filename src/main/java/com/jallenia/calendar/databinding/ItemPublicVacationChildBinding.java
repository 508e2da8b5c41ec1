/*
 * Binds five text views of its layout, all resolved once when the binding is built.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_public_vacation_child. */
public class ItemPublicVacationChildBinding extends MappedBinding {
    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvLunar;

    @NonNull
    public final TextView tvAFewDay;

    public ItemPublicVacationChildBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The id order month, day, name, lunar, a_few_day sets indices 0 to 4. All five fields are
        // TextViews, so a shifted index would bind the wrong one without failing.
        super(component, root, R.id.tv_month, R.id.tv_day, R.id.tv_name, R.id.tv_lunar, R.id.tv_a_few_day);
        tvMonth = view(0);
        tvDay = view(1);
        tvName = view(2);
        tvLunar = view(3);
        tvAFewDay = view(4);
    }
}
