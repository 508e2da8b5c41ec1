/*
 * Forwards both calls unchanged to the base ViewUtil; removeFromParent passes a nullable view on
 * as is.
 */
package com.jallenia.ad.util

import android.view.View

/**
 * 广告模块视图工具，转交基础库
 */
object ViewUtil {
    fun removeFromParent(view: View?) {
        com.jallenia.base.util.ViewUtil.removeFromParent(view)
    }

    fun show(view: View) {
        com.jallenia.base.util.ViewUtil.show(view)
    }
}
