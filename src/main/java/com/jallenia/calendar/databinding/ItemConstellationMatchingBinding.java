/*
 * Binds the title and content text views of its layout to final fields set in the constructor.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_constellation_matching. */
public class ItemConstellationMatchingBinding extends MappedBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    public ItemConstellationMatchingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // tv_title comes first and tv_content second, matching the indices 0 and 1 used below.
        super(component, root, R.id.tv_title, R.id.tv_content);
        tvTitle = view(0);
        tvContent = view(1);
    }
}
