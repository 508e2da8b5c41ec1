/*
 * Binds ten views of one layout: a status bar View and ImageViews for back and avatar, three
 * TextViews, two RecyclerViews, and btnPay and tvAgreement, where btnPay is a TextView rather than
 * a Button.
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

public class ActivityVipBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvMemberDesc;

  @NonNull
  public final RecyclerView rvCombo;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView tvAgreement;

  public ActivityVipBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // rvCombo and rvPay sit at indices 6 and 7; since both are RecyclerView, swapping their IDs
    // would still compile but bind each field to the other list.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.iv_avatar, R.id.tv_nickname,
        R.id.tv_member_title, R.id.tv_member_desc, R.id.rv_combo, R.id.rv_pay, R.id.btn_pay,
        R.id.tv_agreement);
    vStatusBar = view(0);
    ivBack = view(1);
    ivAvatar = view(2);
    tvNickname = view(3);
    tvMemberTitle = view(4);
    tvMemberDesc = view(5);
    rvCombo = view(6);
    rvPay = view(7);
    btnPay = view(8);
    tvAgreement = view(9);
  }
}
