/*
 * Lazily reads a String extra from the owning Activity's intent, keyed by key or else the property
 * name.
 */
package com.valsavo.client.modules.add_device.properties

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class NaturalIdExtraProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, Any?> {
    /**
     * A missing or non-String extra falls back to defaultValue, and with neither present it
     * throws; a thisRef that is not an Activity fails the cast.
     */
    override operator fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<String> = lazy {
        ((thisRef as Activity).intent?.extras)?.get(key ?: prop.name)
            .let { it as? String }
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
