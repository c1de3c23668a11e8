/*
 * Resolves a String argument of the owning Fragment in the same way as ArgStringDefaultProvider:
 * key or property name, then default, then IllegalStateException.
 */
package com.valsavo.client.modules.devices.control.rgblamp

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgStringProvider(
    private val key: String?,
    private val defaultValue: String? = null,
) : LazyProvider<Any?, Any?> {

    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<String> {
        // The block runs once, on the first read, and lazy caches the result for later reads.
        return lazy {
            val fragment = thisRef as Fragment
            val arguments = fragment.arguments
            (arguments?.get(key ?: prop.name) as? String) ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
