/*
 * Reads an Int argument from the owning Fragment's bundle, keyed by key or else the property name.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class ArgIntLookup(private val thisRef: Any?, private val key: String?, private val prop: KProperty<*>, private val defaultValue: Int?) :
    () -> Int {

    override fun invoke(): Int {
        val args = (thisRef as Fragment).arguments
        val key = key ?: prop.name

        // A value of another boxed type, such as a Long, is not converted and falls back to
        // defaultValue.
        return args?.get(key) as? Int ?: defaultValue ?: error("Value " + prop.name + " null")
    }
}
