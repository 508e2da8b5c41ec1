/*
 * Holds typed references to the views of the network safe layout as final fields set once in a
 * protected constructor. FragmentNetworkSafeBindingImpl locates the views in the inflated tree,
 * casts them, and passes them to this constructor in parameter order. The fields then stay fixed
 * for the life of the binding, and ViewDataBinding supplies the root view and rebind machinery.
 */
package com.jallenia.tools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;

/**
 * Adds only view fields to ViewDataBinding; rebind behaviour lives in the concrete subclass.
 */
public abstract class FragmentNetworkSafeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final GridLayout glQuestion;

  @NonNull
  public final GridLayout glQuestion2;

  /**
   * Numbered names map to numbered ids as they stand: ivOne is the view with R.id.iv_1, read by
   * the implementation from slot 11.
   */
  @NonNull
  public final ImageFilterView ivOne;

  @NonNull
  public final ImageFilterView ivTwo;

  @NonNull
  public final ImageFilterView ivThree;

  @NonNull
  public final ImageFilterView ivFour;

  @NonNull
  public final ImageFilterView ivMustOne;

  @NonNull
  public final ImageFilterView ivMustTwo;

  @NonNull
  public final ImageFilterView ivTop;

  @NonNull
  public final ShapeLinearLayout llClassMust;

  /**
   * Despite its ll prefix this field is a ShapeConstraintLayout, as are the other llError fields,
   * so the implementation casts slot 16 to that class.
   */
  @NonNull
  public final ShapeConstraintLayout llErrorDownloadMust;

  @NonNull
  public final ShapeConstraintLayout llErrorMust;

  @NonNull
  public final ShapeConstraintLayout llErrorOfflineMust;

  @NonNull
  public final ShapeConstraintLayout llErrorVideoMust;

  /**
   * The two function rows are LinearLayoutCompat, matching ids ll_must_function_1 and
   * ll_must_function_2 in slots 3 and 18.
   */
  @NonNull
  public final LinearLayoutCompat llMustFunctionOne;

  @NonNull
  public final LinearLayoutCompat llMustFunctionTwo;

  @NonNull
  public final ShapeLinearLayout llNewsMust;

  @NonNull
  public final ShapeLinearLayout llSearchMust;

  @NonNull
  public final ShapeLinearLayout llShoppingMust;

  @NonNull
  public final ShapeLinearLayout llTicketMust;

  @NonNull
  public final ShapeLinearLayout llVideoMust;

  @NonNull
  public final ShapeLinearLayout slBottomMust;

  @NonNull
  public final ShapeLinearLayout slMustDevicesSafe;

  @NonNull
  public final ShapeLinearLayout slMustWifiSafe;

  /**
   * Declared as a plain View, so only the base View API is available for it.
   */
  @NonNull
  public final View viewTopMust;

  /**
   * Parameter order matches field order; the subclass's super call must follow it exactly, since
   * swapping two views of the same type would still compile but bind the wrong view.
   */
  protected FragmentNetworkSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, GridLayout glQuestion, GridLayout glQuestion2, ImageFilterView ivOne,
      ImageFilterView ivTwo, ImageFilterView ivThree, ImageFilterView ivFour,
      ImageFilterView ivMustOne, ImageFilterView ivMustTwo, ImageFilterView ivTop,
      ShapeLinearLayout llClassMust, ShapeConstraintLayout llErrorDownloadMust,
      ShapeConstraintLayout llErrorMust, ShapeConstraintLayout llErrorOfflineMust,
      ShapeConstraintLayout llErrorVideoMust, LinearLayoutCompat llMustFunctionOne,
      LinearLayoutCompat llMustFunctionTwo, ShapeLinearLayout llNewsMust,
      ShapeLinearLayout llSearchMust, ShapeLinearLayout llShoppingMust,
      ShapeLinearLayout llTicketMust, ShapeLinearLayout llVideoMust,
      ShapeLinearLayout slBottomMust, ShapeLinearLayout slMustDevicesSafe,
      ShapeLinearLayout slMustWifiSafe, View viewTopMust) {
    // Passes the binding component, root and observed field count to ViewDataBinding before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.glQuestion = glQuestion;
    this.glQuestion2 = glQuestion2;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivFour = ivFour;
    this.ivMustOne = ivMustOne;
    this.ivMustTwo = ivMustTwo;
    this.ivTop = ivTop;
    this.llClassMust = llClassMust;
    this.llErrorDownloadMust = llErrorDownloadMust;
    this.llErrorMust = llErrorMust;
    this.llErrorOfflineMust = llErrorOfflineMust;
    this.llErrorVideoMust = llErrorVideoMust;
    this.llMustFunctionOne = llMustFunctionOne;
    this.llMustFunctionTwo = llMustFunctionTwo;
    this.llNewsMust = llNewsMust;
    this.llSearchMust = llSearchMust;
    this.llShoppingMust = llShoppingMust;
    this.llTicketMust = llTicketMust;
    this.llVideoMust = llVideoMust;
    this.slBottomMust = slBottomMust;
    this.slMustDevicesSafe = slMustDevicesSafe;
    this.slMustWifiSafe = slMustWifiSafe;
    this.viewTopMust = viewTopMust;
  }
}
