/*
 * Wraps a nested layout without named child views: only component and root reach MappedBinding,
 * and no fields are declared.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout include_calendar_jpcs. */
public class IncludeCalendarJpcsBinding extends MappedBinding {
    public IncludeCalendarJpcsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
