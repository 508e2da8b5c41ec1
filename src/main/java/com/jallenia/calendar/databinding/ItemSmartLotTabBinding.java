/*
 * Keeps a typed reference to a ShapeTextView from the com.allen.library shape library.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allen.library.shape.ShapeTextView;
import com.jallenia.calendar.R;

/** Binding of layout item_smart_lot_tab. */
public class ItemSmartLotTabBinding extends MappedBinding {
    @NonNull
    public final ShapeTextView nameView;

    public ItemSmartLotTabBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // name_view is the only id registered, so the field reads index 0.
        super(component, root, R.id.name_view);
        nameView = view(0);
    }
}
