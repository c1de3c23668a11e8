/*
 * Lazily reads an Int fragment argument, using the default when it is missing or not an Int.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class FragmentIntArgDelegate(
    private val key: String?,
    private val defaultValue: Int?
) : LazyProvider<Any?, Int> {
    /**
     * Throws IllegalStateException on first read when both the argument and the default are null.
     */
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
