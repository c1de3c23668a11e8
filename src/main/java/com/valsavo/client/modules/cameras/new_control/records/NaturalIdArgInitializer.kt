/*
 * Reads a String argument from the owning fragment for naturalIdArg.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class NaturalIdArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val default: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // Only a String stored under key, or under the property name when key is null, is
        // accepted. Otherwise default is used, and if that is null the read throws.
        return ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? String)
            ?: default
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
