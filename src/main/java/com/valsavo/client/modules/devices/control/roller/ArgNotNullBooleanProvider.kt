/*
 * Supplies a property delegate that, on first read, takes a Boolean from the hosting Fragment's
 * arguments under the given key, or under the property name when key is null.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * Lazily reads a non-null Boolean fragment argument
 *
 * @property key
 */
class ArgNotNullBooleanProvider(
    private val key: String?,
    private val defaultValue: Boolean?
) : LazyProvider<Any?, Boolean> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> {
        // Fallback order is the argument cast to Boolean, then defaultValue, then
        // IllegalStateException; a non-Boolean argument counts as absent, and thisRef must be a
        // Fragment or the cast throws.
        return lazy {
            (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
