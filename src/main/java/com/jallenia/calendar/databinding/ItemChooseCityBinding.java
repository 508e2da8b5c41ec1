/*
 * Binds a title text view and a nested recycler view of its layout, each read once at
 * construction.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout item_choose_city. */
public class ItemChooseCityBinding extends MappedBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView cityRecycler;

    public ItemChooseCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // title_view is position 0 and city_recycler position 1, and the view calls below rely on
        // this order.
        super(component, root, R.id.title_view, R.id.city_recycler);
        titleView = view(0);
        cityRecycler = view(1);
    }
}
