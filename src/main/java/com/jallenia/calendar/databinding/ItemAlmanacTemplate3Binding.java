/*
 * Binds a layout built from the title include, a subtitle text view and a recycler view, and
 * provides a static inflate shortcut. The three ids are registered in that order, and each field
 * reads its view back by the same position, with the include wrapped as an
 * ItemAlmanacTemplateTitleBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout item_almanac_template_3. */
public class ItemAlmanacTemplate3Binding extends MappedBinding {
    @NonNull
    public final ItemAlmanacTemplateTitleBinding includeTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final RecyclerView recyclerView;

    public ItemAlmanacTemplate3Binding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Positions are 0 for include_title, 1 for tv_sub_title and 2 for recycler_view.
        super(component, root, R.id.include_title, R.id.tv_sub_title, R.id.recycler_view);
        includeTitle = included(0);
        tvSubTitle = view(1);
        recyclerView = view(2);
    }

    @NonNull
    public static ItemAlmanacTemplate3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The result is typed by inference, so the layout id must be the one this class binds, or
        // the return fails with a class cast error.
        return DataBindingUtil.inflate(inflater, R.layout.item_almanac_template_3, parent, attachToParent);
    }
}
