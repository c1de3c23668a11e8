/*
 * Lazily reads a String fragment argument, keyed by the given key or else by the property name.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class FragmentStringArgDelegate(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {
    /**
     * The thisRef cast throws unless the delegated property lives in a Fragment subclass.
     */
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
