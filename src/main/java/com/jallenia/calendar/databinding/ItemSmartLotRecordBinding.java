/*
 * Binds three text views of its layout, named index, qian and time, all read in the constructor.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_smart_lot_record. */
public class ItemSmartLotRecordBinding extends MappedBinding {
    @NonNull
    public final TextView indexView;

    @NonNull
    public final TextView qianView;

    @NonNull
    public final TextView timeView;

    public ItemSmartLotRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The order index_view, qian_view, time_view gives indices 0, 1 and 2, so keep this list
        // and the view calls in step.
        super(component, root, R.id.index_view, R.id.qian_view, R.id.time_view);
        indexView = view(0);
        qianView = view(1);
        timeView = view(2);
    }
}
