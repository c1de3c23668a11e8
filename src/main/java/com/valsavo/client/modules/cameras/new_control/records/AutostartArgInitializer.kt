/*
 * Reads a Boolean fragment argument for the autostartArg delegate.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class AutostartArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val default: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // The key falls back to the property name. A missing or non-Boolean value yields default,
        // and a null default throws.
        return ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean)
            ?: default
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
