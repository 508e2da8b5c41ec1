/*
 * Reflection helper that reads the first type argument of a generic superclass.
 */
package com.jallenia.base.ext

import java.lang.reflect.ParameterizedType

/**
 * The class of the first type argument of [obj]'s superclass; for an argument like
 * `BaseViewModel<*>` it is the raw class.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getClazz(obj: Any): T {
    // Throws ClassCastException when the direct superclass is not generic; for A :
    // Base<List<String>>, the result is List.
    val type = (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    return (if (type is ParameterizedType) type.rawType else type) as T
}
