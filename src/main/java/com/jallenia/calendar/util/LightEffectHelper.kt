/*
 * Starts infinite property animators on a view and ties each one's lifetime to the view's
 * attachment to its window.
 */
package com.jallenia.calendar.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Reward-dialog effects: a slowly turning light behind the coin, a pulsing button.
 * Both run until the view is detached.
 */
object LightEffectHelper {

    @JvmStatic
    fun startLightAnimation(view: View) {
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            // One full turn every 6 s at constant speed, because the linear interpolator removes
            // easing.
            duration = 6000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }.startWhileAttached(view)
    }

    @JvmStatic
    fun startButtonAnimation(view: View) {
        // Scales both axes 1 → 1.08 → 1 in one second, so the button grows by 8% and shrinks back
        // on each cycle.
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f)
        ).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
        }.startWhileAttached(view)
    }

    private fun ValueAnimator.startWhileAttached(view: View) {
        // On the first detach the listener cancels the animator and removes itself. The endless
        // animator stops there and is not restarted if the view is attached again.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                cancel()
                v.removeOnAttachStateChangeListener(this)
            }
        })
        start()
    }
}
