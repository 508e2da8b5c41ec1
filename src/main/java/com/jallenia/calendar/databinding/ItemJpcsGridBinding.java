/*
 * Binds an image view and a text view of its layout, the same shape as ItemAlmanacSubtitleBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_jpcs_grid. */
public class ItemJpcsGridBinding extends MappedBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ItemJpcsGridBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // image_view at 0 and text_view at 1 match the calls to view below.
        super(component, root, R.id.image_view, R.id.text_view);
        imageView = view(0);
        textView = view(1);
    }
}
