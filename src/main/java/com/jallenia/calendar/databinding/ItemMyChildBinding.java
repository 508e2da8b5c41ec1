/*
 * Binds the child row of the "my" tools list, holding its icon image and name text as non-null
 * fields.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_my_child. */
public class ItemMyChildBinding extends MappedBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameView;

    public ItemMyChildBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The id order icon_view, name_view matches view(0) and view(1); keep the two in step when
        // adding views.
        super(component, root, R.id.icon_view, R.id.name_view);
        iconView = view(0);
        nameView = view(1);
    }
}
