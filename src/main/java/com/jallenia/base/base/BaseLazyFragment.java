/*
 * Delays a subclass's first data load until the fragment first resumes. onResume marks it visible
 * and, while isFirstLoad is true, clears the flag and calls lazyLoadData once; onPause marks it
 * not visible.
 */
package com.jallenia.base.base;

import androidx.databinding.ViewDataBinding;

/**
 * 懒加载
 */
public abstract class BaseLazyFragment<VM extends BaseViewModel<?>, DB extends ViewDataBinding> extends BaseFragment<VM, DB> {

    /**
     * 是否是第一次加载
     */
    private boolean isFirstLoad = true;
    /**
     * 当前Fragment是否处于可见状态标志
     */
    private boolean isFragmentVisible;


    @Override
    public void onPause() {
        super.onPause();
        isFragmentVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisible = true;
        if (isFirstLoad) {
            isFirstLoad = false;
            lazyLoadData();
        }
    }

    public final boolean isFirstLoad() {
        return isFirstLoad;
    }

    /**
     * Setting this back to true makes the next onResume call lazyLoadData again.
     */
    public final void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    public abstract void lazyLoadData();

}
