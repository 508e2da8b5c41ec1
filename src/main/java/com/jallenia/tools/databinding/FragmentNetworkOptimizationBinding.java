/*
 * Holds typed references to the views of the network optimization layout, so callers reach each
 * view through a field instead of looking it up by id. The abstract class declares one final field
 * per view and a protected constructor that stores whatever views a subclass passes in.
 * FragmentNetworkOptimizationBindingImpl finds those views in the inflated tree and hands them
 * over already cast. Each field is assigned once, during construction, and stays fixed for the
 * life of the binding.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * Extends ViewDataBinding, which supplies the root view, rebind scheduling and the dirty-state
 * hooks the concrete subclass overrides; this class adds only the view fields.
 */
public abstract class FragmentNetworkOptimizationBinding extends ViewDataBinding {
  /**
   * Field names follow the layout ids in camel case: btnGameMust is the view with
   * R.id.btn_game_must, which the implementation reads from slot 15 of its bindings array.
   */
  @NonNull
  public final ShapeLinearLayout btnGameMust;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final GridLayout glQuestion;

  @NonNull
  public final ImageFilterView ivRocket;

  @NonNull
  public final ImageFilterView ivSpeedup;

  @NonNull
  public final ImageFilterView ivTop;

  @NonNull
  public final ShapeLinearLayout llOnline;

  @NonNull
  public final ShapeLinearLayout llRoute;

  @NonNull
  public final ShapeLinearLayout llSpeed;

  @NonNull
  public final ShapeLinearLayout llSpeedup;

  @NonNull
  public final ShapeLinearLayout llTestSpeed;

  @NonNull
  public final ShapeLinearLayout llWifi;

  @NonNull
  public final ShapeLinearLayout slGameMust;

  @NonNull
  public final ShapeLinearLayout slMustNetworkSafe;

  @NonNull
  public final ShapeLinearLayout slSafeMust;

  @NonNull
  public final ShapeLinearLayout slVideoMust;

  /**
   * Declared as a plain View, so callers get only the base View API for this element.
   */
  @NonNull
  public final View topViewMust;

  @NonNull
  public final TextView tvDevicesCompany;

  @NonNull
  public final TextView tvDevicesCpu;

  @NonNull
  public final TextView tvDevicesStart;

  @NonNull
  public final TextView tvDevicesVersion;

  /**
   * The only ShapeTextView among the text fields, so the implementation's cast for slot 5 must
   * stay ShapeTextView or construction fails with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvSpeedup;

  @NonNull
  public final TextView tvTipsGame;

  @NonNull
  public final TextView tvTipsSafe;

  @NonNull
  public final TextView tvTipsVideo;

  @NonNull
  public final TextView tvTitleCompany;

  @NonNull
  public final TextView tvTitleCup;

  @NonNull
  public final TextView tvTitleH1;

  @NonNull
  public final TextView tvTitleH2;

  @NonNull
  public final TextView tvTitleH3;

  @NonNull
  public final TextView tvTitleStart;

  @NonNull
  public final TextView tvTitleVersion;

  /**
   * Parameters arrive in field declaration order, and the subclass's super call must pass its
   * casts in exactly this order; swapping two views of the same type would still compile but bind
   * the wrong view to a field.
   */
  protected FragmentNetworkOptimizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeLinearLayout btnGameMust, FrameLayout flAd,
      GridLayout glQuestion, ImageFilterView ivRocket, ImageFilterView ivSpeedup,
      ImageFilterView ivTop, ShapeLinearLayout llOnline, ShapeLinearLayout llRoute,
      ShapeLinearLayout llSpeed, ShapeLinearLayout llSpeedup, ShapeLinearLayout llTestSpeed,
      ShapeLinearLayout llWifi, ShapeLinearLayout slGameMust, ShapeLinearLayout slMustNetworkSafe,
      ShapeLinearLayout slSafeMust, ShapeLinearLayout slVideoMust, View topViewMust,
      TextView tvDevicesCompany, TextView tvDevicesCpu, TextView tvDevicesStart,
      TextView tvDevicesVersion, ShapeTextView tvSpeedup, TextView tvTipsGame, TextView tvTipsSafe,
      TextView tvTipsVideo, TextView tvTitleCompany, TextView tvTitleCup, TextView tvTitleH1,
      TextView tvTitleH2, TextView tvTitleH3, TextView tvTitleStart, TextView tvTitleVersion) {
    // Lets ViewDataBinding record the binding component, root and observed local field count
    // before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGameMust = btnGameMust;
    this.flAd = flAd;
    this.glQuestion = glQuestion;
    this.ivRocket = ivRocket;
    this.ivSpeedup = ivSpeedup;
    this.ivTop = ivTop;
    this.llOnline = llOnline;
    this.llRoute = llRoute;
    this.llSpeed = llSpeed;
    this.llSpeedup = llSpeedup;
    this.llTestSpeed = llTestSpeed;
    this.llWifi = llWifi;
    this.slGameMust = slGameMust;
    this.slMustNetworkSafe = slMustNetworkSafe;
    this.slSafeMust = slSafeMust;
    this.slVideoMust = slVideoMust;
    this.topViewMust = topViewMust;
    this.tvDevicesCompany = tvDevicesCompany;
    this.tvDevicesCpu = tvDevicesCpu;
    this.tvDevicesStart = tvDevicesStart;
    this.tvDevicesVersion = tvDevicesVersion;
    this.tvSpeedup = tvSpeedup;
    this.tvTipsGame = tvTipsGame;
    this.tvTipsSafe = tvTipsSafe;
    this.tvTipsVideo = tvTipsVideo;
    this.tvTitleCompany = tvTitleCompany;
    this.tvTitleCup = tvTitleCup;
    this.tvTitleH1 = tvTitleH1;
    this.tvTitleH2 = tvTitleH2;
    this.tvTitleH3 = tvTitleH3;
    this.tvTitleStart = tvTitleStart;
    this.tvTitleVersion = tvTitleVersion;
  }
}
