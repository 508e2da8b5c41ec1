/*
 * Holds typed references to the constellation-matching screen: a boy column and a girl column of
 * head image, name, constellation and date, four QMUIProgressBar fields and a result list. The
 * constructor passes fifteen ids to MappedBinding and reads each field back at its id's position.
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
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public class ActivityConstellationMatchingBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBoyHead;

  @NonNull
  public final TextView tvBoyName;

  @NonNull
  public final TextView tvBoyConstellation;

  @NonNull
  public final TextView tvBoyDate;

  @NonNull
  public final ImageView ivGirlHead;

  @NonNull
  public final TextView tvGirlName;

  @NonNull
  public final TextView tvGirlConstellation;

  @NonNull
  public final TextView tvGirlDate;

  /**
   * pbLove, pbFriend, pbMarriage and pbAffection are QMUIProgressBar fields, so their views in the
   * layout must be that widget.
   */
  @NonNull
  public final QMUIProgressBar pbLove;

  @NonNull
  public final QMUIProgressBar pbFriend;

  @NonNull
  public final QMUIProgressBar pbMarriage;

  @NonNull
  public final QMUIProgressBar pbAffection;

  @NonNull
  public final RecyclerView rvResult;

  public ActivityConstellationMatchingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Index order follows these ids: the boy fields are 2 to 5, the girl fields 6 to 9, the bars
    // 10 to 13 and rv_result 14.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.iv_boy_head, R.id.tv_boy_name,
        R.id.tv_boy_constellation, R.id.tv_boy_date, R.id.iv_girl_head, R.id.tv_girl_name,
        R.id.tv_girl_constellation, R.id.tv_girl_date, R.id.pb_love, R.id.pb_friend,
        R.id.pb_marriage, R.id.pb_affection, R.id.rv_result);
    vStatusBar = view(0);
    ivBack = view(1);
    ivBoyHead = view(2);
    tvBoyName = view(3);
    tvBoyConstellation = view(4);
    tvBoyDate = view(5);
    ivGirlHead = view(6);
    tvGirlName = view(7);
    tvGirlConstellation = view(8);
    tvGirlDate = view(9);
    pbLove = view(10);
    pbFriend = view(11);
    pbMarriage = view(12);
    pbAffection = view(13);
    rvResult = view(14);
  }
}
