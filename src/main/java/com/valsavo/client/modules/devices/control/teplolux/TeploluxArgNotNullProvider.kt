package com.valsavo.client.modules.devices.control.teplolux

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class TeploluxArgNotNullProvider<T>(
    private val key: String?,
    private val defaultValue: T?
) : LazyProvider<Any?, T> {
    /**
     * Resolved once, on first access. A null key falls back to the property name, and a missing
     * value with no default throws.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        // Only a String extra is accepted; anything else falls back to the default value
        val value =
            (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? String
                ?: defaultValue
                ?: throw IllegalStateException(
                    "Value ${prop.name} null"
                )
        value as T
    }
}
