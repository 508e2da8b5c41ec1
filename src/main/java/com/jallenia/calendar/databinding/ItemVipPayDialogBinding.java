/*
 * Binds the item_vip_pay_dialog layout: a shape container, an icon and a name text, each looked up
 * once by id and kept in a final field.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.calendar.R;

/** Binding of layout item_vip_pay_dialog. */
public class ItemVipPayDialogBinding extends MappedBinding {
    @NonNull
    public final ShapeLinearLayout llContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    public ItemVipPayDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The id order gives ll_container 0, iv_icon 1 and tv_name 2.
        super(component, root, R.id.ll_container, R.id.iv_icon, R.id.tv_name);
        llContainer = view(0);
        ivIcon = view(1);
        tvName = view(2);
    }
}
