/*
 * Sign-in callback that ignores the ReceiveGoldData it receives.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.base.data.bean.ReceiveGoldData

val DoSignCallback: (ReceiveGoldData) -> Unit = {
}
