/*
 * Lazily reads a String from the owning Fragment's arguments, keyed by key or the property name.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class StringArgProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, Any?> {

    /**
     * Only a missing or non-String entry falls through to defaultValue. When that is also null,
     * the first read throws IllegalStateException with the property name.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? String)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
