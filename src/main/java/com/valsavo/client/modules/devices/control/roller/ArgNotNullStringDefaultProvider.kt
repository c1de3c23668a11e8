/*
 * Supplies a property delegate that, on first read, takes a String from the hosting Fragment's
 * arguments under the given key, or under the property name when key is null.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * Lazily reads a non-null String fragment argument
 *
 * @property key
 */
class ArgNotNullStringDefaultProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
        // Fallback order is the argument cast to String, then defaultValue, then
        // IllegalStateException; a non-String argument counts as absent, and thisRef must be a
        // Fragment or the cast throws.
        return lazy {
            (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String
                ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
