/*
 * Wraps a root view with no registered ids, so it declares no fields and its constructor only
 * forwards the component and the root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_should_avoid_details. */
public class ItemShouldAvoidDetailsBinding extends MappedBinding {
    public ItemShouldAvoidDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
