/*
 * Backs an Int property of a fragment with one of its arguments, read on first access under key
 * or, when key is null, under the property name; a missing or non-Int value falls back to
 * defaultValue, else it throws IllegalStateException.
 */
package com.valsavo.client.ui.custom

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class FragmentArgLazyProvider<A>(private val key: String?, private val defaultValue: Int?) : LazyProvider<A, Int> {

    override fun provideDelegate(thisRef: A, prop: KProperty<*>): Lazy<Int> {
        return lazy {
            val args = (thisRef as Fragment).arguments
            val value = args?.get(key ?: prop.name) as? Int
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
            value
        }
    }
}
