/*
 * Supplies a lazy property delegate that reads a String from a Fragment's arguments bundle on
 * first access.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class StringArgProvider(
    private val key: String? = null,
    private val defaultValue: String? = null
) : LazyProvider<Any?, String> {

    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> = lazy {
        // The thisRef must be a Fragment; the key defaults to the property name, and a missing or
        // non-String entry without a default throws IllegalStateException.
        val arguments = (thisRef as Fragment).arguments
        (arguments?.get(key ?: prop.name) as? String)
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
