/*
 * Lazily reads an Int for a delegated property from the host Fragment's arguments, and falls back
 * to a default value.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class IntArgumentDelegate(
    private val key: String?,
    private val defaultValue: Int?,
) : LazyProvider<Any?, Int> {

    /**
     * The key is key, or the property name when key is null. With no matching Int and no default,
     * the first access throws.
     */
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
