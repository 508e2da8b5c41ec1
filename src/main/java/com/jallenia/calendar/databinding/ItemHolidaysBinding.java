/*
 * Binds tvYear and the recycler view rvChild of its layout, each looked up once.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout item_holidays. */
public class ItemHolidaysBinding extends MappedBinding {
    @NonNull
    public final TextView tvYear;

    @NonNull
    public final RecyclerView rvChild;

    public ItemHolidaysBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // tv_year sits at index 0 and rv_child at 1, the same numbers passed to view.
        super(component, root, R.id.tv_year, R.id.rv_child);
        tvYear = view(0);
        rvChild = view(1);
    }
}
