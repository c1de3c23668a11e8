/*
 * Supplies a lazy, non-null String delegate for a fragment property, read from the fragment's
 * arguments under key or the property name.
 */
package com.valsavo.client.modules.add_device.properties

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class StringArgumentProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, Any?> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
        // The value is read once on first access, so later argument changes are not seen, and a
        // missing value with no default throws IllegalStateException at that read.
        return lazy {
            val fragment = thisRef as Fragment
            val bundle: Bundle? = fragment.arguments
            return@lazy bundle?.get(key ?: prop.name) as? String
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
