package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

// Lazily reads a String fragment argument (keyed by the property name when no key is given),
// falling back to the default value and failing when both are missing.
class ArgNotNullDelegateProvider(
    private val key: String?,
    private val defaultValue: String?,
) : LazyProvider<Any?, String> {
    /**
     * Only usable for a property of a Fragment; any other owner fails the cast on first read.
     */
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<String> {
        // Evaluated once, on first access, so a missing value throws there rather than when the
        // property is declared.
        return lazy {
            (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
