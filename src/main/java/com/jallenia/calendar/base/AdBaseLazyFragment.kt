/*
 * Gives lazy-loading fragments reward videos, feed ads and activity starts by delegating each call
 * to the host activity. Each call casts the host to AdBaseActivity, so the fragment must be
 * attached to such an activity.
 */
package com.jallenia.calendar.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity

abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()  {
    fun startRewardVideoAD(
        showLoading: Boolean = false,
        onReward: ()  -> Unit = {},
        inValid: () ->  Unit = {},
        always: () ->  Unit = {}
    ) {
        (getAdActivity()).startRewardVideoAD(showLoading, onReward, inValid, always)
    }

    fun getAdActivity(): AdBaseActivity<*, *> {
        // requireActivity throws when the fragment is detached, and the cast throws
        // ClassCastException when the host is any other activity type.
        return requireActivity() as AdBaseActivity<*, *>
    }


    fun adStartFeed(
        adContainer: ViewGroup?,
        listener: com.jallenia.ad.listener.FeedAdListener? = null,
        from: String = "",
        showAfterRender: Boolean = true,
        limited: Boolean = false
    ) {
        getAdActivity().adStartFeed(adContainer, listener, from, showAfterRender, limited)
    }
    /**
     * Activity starts go through the host activity rather than the fragment's own start path.
     */
    override fun startActivity(intent: android.content.Intent) {
        getAdActivity().startActivity(intent)
    }

}
