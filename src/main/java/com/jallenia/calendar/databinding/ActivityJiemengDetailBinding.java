/*
 * Binds eleven views of a detail layout. A locked section (preview and unlock texts) and a detail
 * section (question and detail texts) sit beside a container with a list of related keywords.
 * Every field is resolved once in the constructor by the index of its id in the list handed to
 * super, and the fields are final, so they never change after construction.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityJiemengDetailBinding extends MappedBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final LinearLayout alikeKeywordLayout;

  @NonNull
  public final RecyclerView rvAlikeKeyword;

  public ActivityJiemengDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The ids are listed in the same order as the assignments below, indices 0 to 10.
    super(component, root, R.id.iv_back, R.id.tv_keyword, R.id.lock_layout, R.id.tv_preview,
        R.id.tv_unlock, R.id.tv_back, R.id.detail_layout, R.id.tv_question, R.id.tv_detail,
        R.id.alike_keyword_layout, R.id.rv_alike_keyword);
    ivBack = view(0);
    tvKeyword = view(1);
    lockLayout = view(2);
    tvPreview = view(3);
    tvUnlock = view(4);
    tvBack = view(5);
    detailLayout = view(6);
    tvQuestion = view(7);
    tvDetail = view(8);
    // alikeKeywordLayout at index 9 and rvAlikeKeyword at index 10 are adjacent ids, held as
    // separate fields for the container and its list.
    alikeKeywordLayout = view(9);
    rvAlikeKeyword = view(10);
  }
}
