/*
 * Supplies a lazy property delegate that reads an Int from a Fragment's arguments bundle on first
 * access.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class IntArgProvider(private val key: String? = null, private val defaultValue: Int? = null) : LazyProvider<Any?, Int> {

    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> = lazy {
        // Key falls back to the property name; an absent or non-Int entry uses the default, and
        // throws IllegalStateException if there is none.
        val arguments = (thisRef as Fragment).arguments
        (arguments?.get(key ?: prop.name) as? Int)
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
