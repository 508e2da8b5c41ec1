/*
 * Binds an image view and three text views, title, count and text, of its layout.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_jpcs_list. */
public class ItemJpcsListBinding extends MappedBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView textView;

    public ItemJpcsListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The four ids are registered in order and read back at indices 0 to 3. Since three fields
        // are TextViews, swapping two of their indices would bind the wrong text view without any
        // error.
        super(component, root, R.id.image_view, R.id.title_view, R.id.count_view, R.id.text_view);
        imageView = view(0);
        titleView = view(1);
        countView = view(2);
        textView = view(3);
    }
}
