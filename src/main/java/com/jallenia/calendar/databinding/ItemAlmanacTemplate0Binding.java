/*
 * Binds a layout that nests the title layout as an include next to a content text view, and offers
 * a static inflate shortcut. The constructor registers both ids, wraps the include as its own
 * ItemAlmanacTemplateTitleBinding through included, and takes the text view through view.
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

import com.jallenia.calendar.R;

/** Binding of layout item_almanac_template_0. */
public class ItemAlmanacTemplate0Binding extends MappedBinding {
    @NonNull
    public final ItemAlmanacTemplateTitleBinding includeTitle;

    @NonNull
    public final TextView tvContent;

    public ItemAlmanacTemplate0Binding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.include_title, R.id.tv_content);
        // Index 0 matches include_title, the first id given to super. included is used rather than
        // view because the field is a binding, not a View.
        includeTitle = included(0);
        tvContent = view(1);
    }

    @NonNull
    public static ItemAlmanacTemplate0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // DataBindingUtil.inflate builds the view tree and returns its binding, and when
        // attachToParent is true the new root is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_almanac_template_0, parent, attachToParent);
    }
}
