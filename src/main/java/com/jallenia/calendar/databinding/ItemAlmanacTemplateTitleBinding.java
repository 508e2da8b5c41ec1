/*
 * Binds the single title text view that the almanac template bindings reach as
 * includeTitle.tvTitle.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_almanac_template_title. */
public class ItemAlmanacTemplateTitleBinding extends MappedBinding {
    @NonNull
    public final TextView tvTitle;

    public ItemAlmanacTemplateTitleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // tv_title is the only id and is read at index 0.
        super(component, root, R.id.tv_title);
        tvTitle = view(0);
    }
}
