/*
 * Runs a once-a-second countdown as a coroutine on the caller's scope. countDown is only another
 * name for startCountDown.
 */
package com.jallenia.calendar.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down on the given scope: onTick(seconds left) once a second from countDownSeconds down
 * to 1, then onFinished. Cancelling the scope stops it.
 */
fun startCountDown(
    countDownSeconds: Int,
    onTick: (Int) -> Unit,
    onFinished: () -> Unit,
    lifecycle: CoroutineScope,
): Job = lifecycle.launch {
    // Each tick comes before its one-second wait. With 3, the ticks are 3, 2, 1 and it finishes
    // about 3 s later. Zero or a negative count finishes at once.
    for (left in countDownSeconds downTo 1) {
        onTick(left)
        delay(1000)
    }
    onFinished()
}

fun countDown(seconds: Int, onTick: (Int) -> Unit, onFinished: () -> Unit, scope: CoroutineScope): Job =
    startCountDown(seconds, onTick, onFinished, scope)
