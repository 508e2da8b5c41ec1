package com.jallenia.tools.base

import androidx.lifecycle.ViewModel

/**
 * Base of the tools screens' view models. T is the type of data the model serves.
 */
open class BaseViewModel<T> : ViewModel()
