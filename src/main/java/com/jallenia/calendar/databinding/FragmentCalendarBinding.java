/*
 * Binds five views of its layout (a status bar View, two TextViews, an ImageView and a
 * RecyclerView), each resolved once in the constructor from its position in the ID list handed to
 * MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout fragment_calendar. */
public class FragmentCalendarBinding extends MappedBinding {
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvToday;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCalendarBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // This layout's status bar uses the ID status_bar while the activity layouts use
        // v_status_bar, so the ID named here must match this layout file.
        super(component, root, R.id.status_bar, R.id.tv_date, R.id.tv_today, R.id.iv_more, R.id.recycler_view);
        statusBar = view(0);
        tvDate = view(1);
        tvToday = view(2);
        ivMore = view(3);
        recyclerView = view(4);
    }
}
