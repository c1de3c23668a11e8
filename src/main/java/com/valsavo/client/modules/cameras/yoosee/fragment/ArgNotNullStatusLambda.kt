/*
 * Reads an Int fragment argument stored under key, or under the property name when key is null,
 * and falls back to defaultValue; with neither, it throws IllegalStateException naming the
 * property.
 */
package com.valsavo.client.modules.cameras.yoosee.fragment

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class ArgNotNullStatusLambda(private val thisRef: Any?, private val key: String?, private val prop: KProperty<*>, private val defaultValue: Any?) :
    () -> Int {
    override fun invoke() = ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int
        ?: defaultValue
        ?: error("Value ${prop.name} null")) as Int
}
