/*
 * Pairs the shared title include with a recycler view in one binding and adds a static inflate
 * shortcut. The title is wrapped as an ItemAlmanacTemplateTitleBinding, so its text view is
 * reached through includeTitle.tvTitle.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout item_almanac_template_2. */
public class ItemAlmanacTemplate2Binding extends MappedBinding {
    @NonNull
    public final ItemAlmanacTemplateTitleBinding includeTitle;

    @NonNull
    public final RecyclerView recyclerView;

    public ItemAlmanacTemplate2Binding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.include_title, R.id.recycler_view);
        // include_title is the first id, so it is read at index 0 with included, and recycler_view
        // follows at 1.
        includeTitle = included(0);
        recyclerView = view(1);
    }

    @NonNull
    public static ItemAlmanacTemplate2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Pass false when a RecyclerView adapter creates the holder, since the RecyclerView
        // attaches item views itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_almanac_template_2, parent, attachToParent);
    }
}
