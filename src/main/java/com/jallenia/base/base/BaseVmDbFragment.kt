package com.jallenia.base.base

import androidx.databinding.ViewDataBinding

/**
 * 带ViewModel与DataBinding的懒加载Fragment
 */
abstract class BaseVmDbFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()
