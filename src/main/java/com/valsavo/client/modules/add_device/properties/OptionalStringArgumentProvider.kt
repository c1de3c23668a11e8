/*
 * Supplies a property delegate that reads a String from the owning fragment's arguments on first
 * access and caches it.
 */
package com.valsavo.client.modules.add_device.properties

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class OptionalStringArgumentProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, Any?> {
    /**
     * thisRef must be a Fragment, and the key falls back to the property name. A missing or
     * non-String value uses defaultValue, and if that is also null the first read throws
     * IllegalStateException.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> {
        return lazy {
            val fragment = thisRef as Fragment
            val bundle: Bundle? = fragment.arguments
            return@lazy bundle?.get(key ?: prop.name) as? String
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
