/*
 * Works like the Boolean argument delegate, but for Int values read lazily from Fragment
 * arguments.
 */
package com.valsavo.client.ui.timezone

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class IntArgumentLazyProvider(private val key: String?, private val defaultValue: Int? = null) : LazyProvider<Any?, Int> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
        // thisRef must be a Fragment; an absent or non-Int entry yields defaultValue, or
        // IllegalStateException when there is none.
        return lazy {
            ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int) ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }

}
