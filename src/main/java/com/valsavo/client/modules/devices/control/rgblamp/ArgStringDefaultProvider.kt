/*
 * Lazily resolves a String fragment argument on first read: it uses the property name when key is
 * null, then the default, then throws.
 */
package com.valsavo.client.modules.devices.control.rgblamp

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgStringDefaultProvider(
    private val key: String?,
    private val defaultValue: String? = null,
) : LazyProvider<Any?, Any?> {

    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<String> {
        // The lambda runs only on first access, so arguments set after the fragment is constructed
        // are still seen.
        return lazy {
            (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
