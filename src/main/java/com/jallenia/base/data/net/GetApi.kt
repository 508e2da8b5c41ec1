/*
 * Function form of the api property, which rebuilds the service when the address changes.
 */
package com.jallenia.base.data.net

fun getApi(): ApiService = api
