/*
 * Supplies a fragment's String argument, read lazily on first property access.
 */
package com.valsavo.client.modules.house.tariffs

import androidx.fragment.app.Fragment

import com.valsavo.client.utils.LazyProvider

import kotlin.reflect.KProperty

class ArgNotNullDelegate(private val key: String?, private val defaultValue: String?) :
    LazyProvider<Any?, String> {

    /**
     * A missing or non-String value uses the default; if that is null too, access throws.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }

}
