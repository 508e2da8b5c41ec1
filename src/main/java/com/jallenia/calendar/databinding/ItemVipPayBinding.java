/*
 * Binds the item_vip_pay layout: an icon, a name text and a check image, each looked up once by id
 * when the binding is built.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_vip_pay. */
public class ItemVipPayBinding extends MappedBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView checkView;

    public ItemVipPayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The id order gives icon 0, name 1 and check 2.
        super(component, root, R.id.icon_view, R.id.name_view, R.id.check_view);
        iconView = view(0);
        nameView = view(1);
        checkView = view(2);
    }
}
