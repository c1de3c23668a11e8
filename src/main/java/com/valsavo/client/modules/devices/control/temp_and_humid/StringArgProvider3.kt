/*
 * Lazily reads a String from the fragment's arguments the first time the delegated property is
 * read; it falls back to defaultValue, then throws IllegalStateException.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class StringArgProvider3(
    private val key: String? = null,
    private val defaultValue: Any? = null,
) : LazyProvider<Any?, Any?> {

    /**
     * The key defaults to the property name, and a stored value that is not a String counts as
     * missing.
     */
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? String)
            ?: defaultValue
        ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
