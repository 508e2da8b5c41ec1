/*
 * Binds the almanac template item layout; it has no view fields, so only the component and root go
 * to MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_almanac_template_1. */
public class ItemAlmanacTemplate1Binding extends MappedBinding {
    public ItemAlmanacTemplate1Binding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
