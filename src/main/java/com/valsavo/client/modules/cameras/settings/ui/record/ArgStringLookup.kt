/*
 * Reads a String argument from the owning Fragment's bundle on demand, keyed by key or else the
 * property name.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class ArgStringLookup(private val thisRef: Any?, private val key: String?, private val prop: KProperty<*>, private val defaultValue: String?) :
    () -> String {

    override fun invoke(): String {
        val args = (thisRef as Fragment).arguments
        val key = key ?: prop.name

        // A CharSequence that is not a String fails the cast and falls back to defaultValue, then
        // to error.
        return args?.get(key) as? String ?: defaultValue ?: error("Value " + prop.name + " null")
    }
}
