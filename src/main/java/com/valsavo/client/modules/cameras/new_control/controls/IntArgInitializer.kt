/*
 * Reads an Int from the fragment's arguments, using key or else the property name.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class IntArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: Int?,
) : Function0<Int> {

    override fun invoke(): Int {
        // A non-Int or absent value falls back to defaultValue. If there is no default, the read
        // throws IllegalStateException.
        return (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
