/*
 * Keeps a typed reference to the single name text view of its layout.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_choose_city_child. */
public class ItemChooseCityChildBinding extends MappedBinding {
    @NonNull
    public final TextView nameView;

    public ItemChooseCityChildBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Only one id is registered, so the field is filled from index 0.
        super(component, root, R.id.name_view);
        nameView = view(0);
    }
}
