/*
 * Binds the item_template_1_child layout without mapping any id, so only the root is held.
 * Template1Adapter finds the icon and the list by id instead.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_template_1_child. */
public class ItemTemplate1ChildBinding extends MappedBinding {
    public ItemTemplate1ChildBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
