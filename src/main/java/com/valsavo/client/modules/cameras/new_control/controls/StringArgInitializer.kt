/*
 * Reads a String from the fragment's arguments, using key or else the property name.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class StringArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: String?,
) : Function0<String> {

    override fun invoke(): String {
        // A non-String or absent value falls back to defaultValue. If that is null, the read
        // throws IllegalStateException.
        return (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
