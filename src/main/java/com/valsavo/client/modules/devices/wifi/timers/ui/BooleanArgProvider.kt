/*
 * Lazily reads a Boolean from the owning Fragment's arguments, keyed by key or the property name,
 * and uses defaultValue when the entry is absent or not a Boolean.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * Copy of [BooleanArgProvider2]
 */
class BooleanArgProvider(
    private val key: String?,
    private val defaultValue: Boolean?
) : LazyProvider<Any?, Any?> {

    /**
     * The value is computed once on first read and cached, so later changes to the arguments
     * bundle are not seen.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
