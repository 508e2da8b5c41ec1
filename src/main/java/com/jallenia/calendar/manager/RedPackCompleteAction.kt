/*
 * When invoked, this callable object posts a RedPackCompleteEvent on the default EventBus and then
 * runs the agreement check with a null ad.
 */
package com.jallenia.calendar.manager

import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.event.RedPackCompleteEvent
import org.greenrobot.eventbus.EventBus

/**
 * 红包完成后回调。
 */
class RedPackCompleteAction(private val activity: AdBaseActivity<*, *>) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(RedPackCompleteEvent())
        NewUserFlowManager.checkAgreementShown(this.activity, null)
    }
}
