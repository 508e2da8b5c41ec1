/*
 * Inflates a data-binding layout and obtains a fragment-scoped ViewModel in onCreateView. Then
 * onViewCreated runs initView, initDataObserver and loadData in that order, followed by optional
 * EventBus registration, which onDestroyView undoes.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.ext.getClazz
import org.greenrobot.eventbus.EventBus

/**
 * Fragment基类：绑定布局与ViewModel
 */
abstract class BaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {

    /**
     * Both are assigned in onCreateView; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    /**
     * 布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化view
     */
    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {

    }

    open fun regEvent(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mDataBinding.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(getClazz(this))
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDataObserver()
        loadData()
        // The isRegistered check matters because EventBus throws when the same object registers
        // twice. A subclass returning true also needs at least one @Subscribe method.
        if (regEvent() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        if (regEvent() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
