/*
 * Keeps a typed reference to the single keyword text view of its layout.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_search. */
public class ItemSearchBinding extends MappedBinding {
    @NonNull
    public final TextView keywordView;

    public ItemSearchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // keyword_view is the only id and is read back at index 0.
        super(component, root, R.id.keyword_view);
        keywordView = view(0);
    }
}
