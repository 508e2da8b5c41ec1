/*
 * Sends the sign-in request with an empty parameter map through execute.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun doSignRequest() = execute { getApi().doSign(hashMapOf()) }
