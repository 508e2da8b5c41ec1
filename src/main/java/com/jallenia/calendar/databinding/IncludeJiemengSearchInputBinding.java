/*
 * Exposes the layout's edit text as a typed field, so input can be read or watched without an id
 * lookup.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout include_jiemeng_search_input. */
public class IncludeJiemengSearchInputBinding extends MappedBinding {
    @NonNull
    public final EditText searchInput;

    public IncludeJiemengSearchInputBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // search_input is position 0 in the id list, which is why the field is read with view(0).
        super(component, root, R.id.search_input);
        searchInput = view(0);
    }
}
