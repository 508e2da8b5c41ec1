/*
 * Holds typed references to the constellation-pairing screen: a name field and a WheelView for the
 * boy and for the girl, a match view and a pairing list. The ids go to MappedBinding in one order,
 * and each field is read back at that position.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.jallenia.calendar.R;

public class ActivityConstellationPairingBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBoyHead;

  @NonNull
  public final EditText etBoyName;

  /**
   * wheelBoy and wheelGirl are WheelView from com.contrarywind.view, so the layout must use that
   * widget for wheel_boy and wheel_girl.
   */
  @NonNull
  public final WheelView wheelBoy;

  @NonNull
  public final ImageView ivGirlHead;

  @NonNull
  public final EditText etGirlName;

  @NonNull
  public final WheelView wheelGirl;

  @NonNull
  public final TextView btnMatch;

  @NonNull
  public final RecyclerView rvPairing;

  public ActivityConstellationPairingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // btn_match is index 8 and rv_pairing is index 9 in this order.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.iv_boy_head, R.id.et_boy_name,
        R.id.wheel_boy, R.id.iv_girl_head, R.id.et_girl_name, R.id.wheel_girl, R.id.btn_match,
        R.id.rv_pairing);
    vStatusBar = view(0);
    ivBack = view(1);
    ivBoyHead = view(2);
    etBoyName = view(3);
    wheelBoy = view(4);
    ivGirlHead = view(5);
    etGirlName = view(6);
    wheelGirl = view(7);
    btnMatch = view(8);
    rvPairing = view(9);
  }
}
