/*
 * Binds a status bar view, a back image, title and date texts and a RecyclerView. Each is resolved
 * by the index of its id in the list passed to super.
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

/** Binding of layout activity_restriction_rules. */
public class ActivityRestrictionRulesBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityRestrictionRulesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five ids map to indices 0 to 4. tvDate is the fourth id, so it reads view(3).
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_title, R.id.tv_date, R.id.recycler_view);
        vStatusBar = view(0);
        ivBack = view(1);
        tvTitle = view(2);
        tvDate = view(3);
        recyclerView = view(4);
    }
}
