/*
 * Binds the life-quality widget layout; it has no view fields, so only the component and root go
 * to MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout widget_life_quality. */
public class WidgetLifeQualityBinding extends MappedBinding {
    public WidgetLifeQualityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
