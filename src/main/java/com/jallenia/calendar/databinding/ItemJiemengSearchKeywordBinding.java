/*
 * Exposes no child views, and the constructor passes the component and root to MappedBinding
 * without any ids.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_jiemeng_search_keyword. */
public class ItemJiemengSearchKeywordBinding extends MappedBinding {
    public ItemJiemengSearchKeywordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
