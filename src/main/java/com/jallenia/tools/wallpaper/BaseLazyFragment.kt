/*
 * Runs lazyLoadData once per fragment instance, after the first onResume. Later resumes do not
 * load again, even after the view is rebuilt.
 */
package com.jallenia.tools.wallpaper

import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel

/** Tools fragment whose data loads on its first resume. */
abstract class BaseLazyFragment<VM : BaseViewModel<*>?> : BaseFragment<VM>() {
    private var loaded = false

    abstract fun lazyLoadData()

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }
}
