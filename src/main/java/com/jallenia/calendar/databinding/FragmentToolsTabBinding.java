/*
 * Binds eight views of its layout: three FrameLayouts, four TextViews and the adContainer
 * FrameLayout last, each looked up once in the constructor by its position in the ID list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout fragment_tools_tab. */
public class FragmentToolsTabBinding extends MappedBinding {
    @NonNull
    public final FrameLayout flToolsLsjt;

    @NonNull
    public final FrameLayout flToolsJq;

    @NonNull
    public final FrameLayout flToolsJr;

    @NonNull
    public final TextView tvToolsSrxg;

    @NonNull
    public final TextView tvToolsYtcx;

    @NonNull
    public final TextView tvToolsSxpd;

    @NonNull
    public final TextView tvToolsRqjs;

    @NonNull
    public final FrameLayout adContainer;

    public FragmentToolsTabBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The three fl_tools IDs are FrameLayouts and the four tv_tools IDs are TextViews; keep
        // each group contiguous so indices 0–2 and 3–6 still match the field types, with
        // adContainer at 7.
        super(component, root, R.id.fl_tools_lsjt, R.id.fl_tools_jq, R.id.fl_tools_jr, R.id.tv_tools_srxg, R.id.tv_tools_ytcx, R.id.tv_tools_sxpd, R.id.tv_tools_rqjs, R.id.ad_container);
        flToolsLsjt = view(0);
        flToolsJq = view(1);
        flToolsJr = view(2);
        tvToolsSrxg = view(3);
        tvToolsYtcx = view(4);
        tvToolsSxpd = view(5);
        tvToolsRqjs = view(6);
        adContainer = view(7);
    }
}
