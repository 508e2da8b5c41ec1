/*
 * Binds a title text view, a second text view named moreView and a nested recycler view of its
 * layout.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout item_my. */
public class ItemMyBinding extends MappedBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView moreView;

    @NonNull
    public final RecyclerView childRecycler;

    public ItemMyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // title_view is 0, more_view 1 and child_recycler 2. The last field is typed RecyclerView,
        // so the view under that id must be one.
        super(component, root, R.id.title_view, R.id.more_view, R.id.child_recycler);
        titleView = view(0);
        moreView = view(1);
        childRecycler = view(2);
    }
}
