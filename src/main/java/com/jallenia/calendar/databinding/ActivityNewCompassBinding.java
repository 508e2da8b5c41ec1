/*
 * Binds sixteen views of a compass layout. These are a status bar, a back button, five TextView
 * labels, a content ConstraintLayout, a compass image, five smaller AppCompatTextView labels and
 * two direction texts. Every view is resolved once in the constructor by the index of its id in
 * the list passed to MappedBinding. Both label groups keep the same sequence: cai, xi, fu, yang,
 * yin.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout activity_new_compass. */
public class ActivityNewCompassBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvCai;

    @NonNull
    public final TextView tvXi;

    @NonNull
    public final TextView tvFu;

    @NonNull
    public final TextView tvYang;

    @NonNull
    public final TextView tvYin;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivCompass;

    @NonNull
    public final AppCompatTextView tvCaiMini;

    @NonNull
    public final AppCompatTextView tvXiMini;

    @NonNull
    public final AppCompatTextView tvFuMini;

    @NonNull
    public final AppCompatTextView tvYangMini;

    @NonNull
    public final AppCompatTextView tvYinMini;

    @NonNull
    public final TextView tvDirectionTitle;

    @NonNull
    public final TextView tvDirectionDesc;

    public ActivityNewCompassBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Sixteen ids, indices 0 to 15. The large labels take 2 to 6 and the mini labels 9 to 13,
        // so each mini label sits seven positions after its large counterpart (tvCai at 2,
        // tvCaiMini at 9).
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_cai, R.id.tv_xi, R.id.tv_fu, R.id.tv_yang, R.id.tv_yin, R.id.cl_content, R.id.iv_compass, R.id.tv_cai_mini, R.id.tv_xi_mini, R.id.tv_fu_mini, R.id.tv_yang_mini, R.id.tv_yin_mini, R.id.tv_direction_title, R.id.tv_direction_desc);
        vStatusBar = view(0);
        ivBack = view(1);
        tvCai = view(2);
        tvXi = view(3);
        tvFu = view(4);
        tvYang = view(5);
        tvYin = view(6);
        clContent = view(7);
        // ivCompass at index 8, after clContent at 7, separates the two label groups.
        ivCompass = view(8);
        tvCaiMini = view(9);
        tvXiMini = view(10);
        tvFuMini = view(11);
        tvYangMini = view(12);
        tvYinMini = view(13);
        tvDirectionTitle = view(14);
        tvDirectionDesc = view(15);
    }
}
