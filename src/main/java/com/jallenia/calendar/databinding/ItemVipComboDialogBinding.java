/*
 * Binds the item_vip_combo_dialog layout: a shape container plus tag, description, price and
 * notice texts. Each is found once by id and kept in a final field.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.calendar.R;

/** Binding of layout item_vip_combo_dialog. */
public class ItemVipComboDialogBinding extends MappedBinding {
    @NonNull
    public final ShapeLinearLayout shapeView;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView noticeView;

    public ItemVipComboDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The five ids map to indices 0 to 4, from shape_view at 0 to notice_view at 4, matching
        // the assignments below.
        super(component, root, R.id.shape_view, R.id.tag_view, R.id.desc_view, R.id.price_view, R.id.notice_view);
        shapeView = view(0);
        tagView = view(1);
        descView = view(2);
        priceView = view(3);
        noticeView = view(4);
    }
}
