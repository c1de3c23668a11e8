/*
 * Lazily reads an Int from the owning fragment's arguments on first access; a missing value falls
 * back to the default, otherwise it throws.
 */
package com.valsavo.client.modules.devices.control.rgblamp

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgIntProvider(
    private val key: String?,
    private val defaultValue: Int? = null,
) : LazyProvider<Any?, Any?> {

    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<Int> {
        return lazy {
            // thisRef must be a Fragment, or this cast throws ClassCastException on first read.
            val fragment = thisRef as Fragment
            val arguments = fragment.arguments
            // The key falls back to the property name; a value of another type casts to null.
            val int = arguments?.get(key ?: prop.name) as? Int
            int ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
