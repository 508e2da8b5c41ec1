/*
 * Wraps a root view whose layout registers no ids, so it holds no view fields and passes only the
 * component and root to MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout include_jiemeng_bottom. */
public class IncludeJiemengBottomBinding extends MappedBinding {
    public IncludeJiemengBottomBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
