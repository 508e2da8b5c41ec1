/*
 * Binds a name and a value text view of its layout, with the same fields as
 * ItemHoroscopeDescBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_horoscope_desc_2. */
public class ItemHoroscopeDesc2Binding extends MappedBinding {
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    public ItemHoroscopeDesc2Binding(@Nullable DataBindingComponent component, @NonNull View root) {
        // tv_name is read at index 0 and tv_value at 1.
        super(component, root, R.id.tv_name, R.id.tv_value);
        tvName = view(0);
        tvValue = view(1);
    }
}
