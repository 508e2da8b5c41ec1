/*
 * Binds the network optimization layout by finding each view that has an id and handing it, cast
 * to its widget class, to the abstract binding's constructor. The static table gives each layout
 * id a slot; mapBindings walks the inflated tree and fills an array by those slots, with the root
 * in slot 0, and the private constructor picks entries from that array. The layout has no
 * variables or expressions, so the rebind cycle only tracks a dirty flag: invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.tools.R;

public class FragmentNetworkOptimizationBindingImpl extends FragmentNetworkOptimizationBinding  {

    /**
     * No include tags are mapped, so mapBindings receives null for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array; slots 1 to 32 are used, leaving slot
     * 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.top_view_must, 2);
        sViewsWithIds.put(R.id.iv_speedup, 3);
        sViewsWithIds.put(R.id.iv_rocket, 4);
        sViewsWithIds.put(R.id.tv_speedup, 5);
        sViewsWithIds.put(R.id.fl_ad, 6);
        sViewsWithIds.put(R.id.tv_title_h1, 7);
        sViewsWithIds.put(R.id.sl_safe_must, 8);
        sViewsWithIds.put(R.id.tv_tips_safe, 9);
        sViewsWithIds.put(R.id.sl_must_network_safe, 10);
        sViewsWithIds.put(R.id.sl_video_must, 11);
        sViewsWithIds.put(R.id.tv_tips_video, 12);
        sViewsWithIds.put(R.id.sl_game_must, 13);
        sViewsWithIds.put(R.id.tv_tips_game, 14);
        sViewsWithIds.put(R.id.btn_game_must, 15);
        sViewsWithIds.put(R.id.tv_title_h2, 16);
        sViewsWithIds.put(R.id.gl_question, 17);
        sViewsWithIds.put(R.id.ll_speedup, 18);
        sViewsWithIds.put(R.id.ll_test_speed, 19);
        sViewsWithIds.put(R.id.ll_online, 20);
        sViewsWithIds.put(R.id.ll_wifi, 21);
        sViewsWithIds.put(R.id.ll_route, 22);
        sViewsWithIds.put(R.id.ll_speed, 23);
        sViewsWithIds.put(R.id.tv_title_h3, 24);
        sViewsWithIds.put(R.id.tv_title_company, 25);
        sViewsWithIds.put(R.id.tv_title_cup, 26);
        sViewsWithIds.put(R.id.tv_devices_company, 27);
        sViewsWithIds.put(R.id.tv_devices_cpu, 28);
        sViewsWithIds.put(R.id.tv_title_version, 29);
        sViewsWithIds.put(R.id.tv_title_start, 30);
        sViewsWithIds.put(R.id.tv_devices_version, 31);
        sViewsWithIds.put(R.id.tv_devices_start, 32);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * The size 33 is one slot for the root plus the 32 ids in the table, so it must grow whenever
     * an id is added to the table.
     */
    public FragmentNetworkOptimizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentNetworkOptimizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked. Each cast must match both
        // the widget class in the layout and the base constructor's parameter order; for example
        // the first parameter, btnGameMust, takes bindings[15] because R.id.btn_game_must maps to
        // 15.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeLinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.GridLayout) bindings[17]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[20]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[22]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[23]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[18]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[19]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[21]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[13]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[10]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[8]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (com.allen.library.shape.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the layout placed on the root; setRootTag then stores this binding on the
        // root view so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs even though no variable has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing to tell apart; any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through ViewDataBinding instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes so a rebind running on another thread is seen
            // consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value, since the layout declares no
        // variables to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change reaches a rebind
        // through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag; with no expressions to evaluate, no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
