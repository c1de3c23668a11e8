/*
 * Lazily reads a Boolean from the owning fragment's arguments on first access, else uses the
 * default, else throws IllegalStateException.
 */
package com.valsavo.client.modules.devices.control.rgblamp

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgBooleanProvider(
    private val key: String?,
    private val defaultValue: Boolean? = null,
) : LazyProvider<Any?, Any?> {

    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<Boolean> {
        return lazy {
            val fragment = thisRef as Fragment
            val arguments = fragment.arguments
            // A null key uses the property name; a missing or non-Boolean value becomes null here.
            val boolean = arguments?.get(key ?: prop.name) as? Boolean
            boolean ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
