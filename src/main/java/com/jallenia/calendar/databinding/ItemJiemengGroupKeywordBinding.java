/*
 * Binds a layout without registered ids, so no view fields exist and the constructor only forwards
 * the component and root to MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_jiemeng_group_keyword. */
public class ItemJiemengGroupKeywordBinding extends MappedBinding {
    public ItemJiemengGroupKeywordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
