/*
 * Binds twelve views of a layout. It has a header with record and sound-switch controls, a tab
 * list, a shake image, a ConstraintLayout panel, a shake animation image, and a result
 * LinearLayout followed by three texts. Each field is resolved once in the constructor by the
 * index of its id in the super list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivitySmartLotBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final ImageView ivSoundSwitch;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final ImageView ivShake;

  @NonNull
  public final ConstraintLayout clLotPanel;

  @NonNull
  public final ImageView ivShakeAnim;

  @NonNull
  public final LinearLayout llLotResult;

  @NonNull
  public final TextView tvJixiong;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvShakeAgain;

  public ActivitySmartLotBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Twelve ids, indices 0 to 11. clLotPanel is at 6 and llLotResult at 8, with ivShakeAnim
    // between them at 7.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_record, R.id.iv_sound_switch,
        R.id.rv_tab, R.id.iv_shake, R.id.cl_lot_panel, R.id.iv_shake_anim, R.id.ll_lot_result,
        R.id.tv_jixiong, R.id.tv_details, R.id.tv_shake_again);
    vStatusBar = view(0);
    ivBack = view(1);
    tvRecord = view(2);
    ivSoundSwitch = view(3);
    rvTab = view(4);
    ivShake = view(5);
    clLotPanel = view(6);
    ivShakeAnim = view(7);
    llLotResult = view(8);
    // The last three texts, tvJixiong, tvDetails and tvShakeAgain, take indices 9 to 11.
    tvJixiong = view(9);
    tvDetails = view(10);
    tvShakeAgain = view(11);
  }
}
