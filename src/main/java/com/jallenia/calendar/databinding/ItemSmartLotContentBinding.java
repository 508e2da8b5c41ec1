/*
 * Binds a title text view and a content text view of its layout to final fields.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_smart_lot_content. */
public class ItemSmartLotContentBinding extends MappedBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    public ItemSmartLotContentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // title_view is position 0 and content_view position 1, matching the view calls.
        super(component, root, R.id.title_view, R.id.content_view);
        titleView = view(0);
        contentView = view(1);
    }
}
