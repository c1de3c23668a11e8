/*
 * Lazily reads an Int from the owning Fragment's arguments under key or the property name.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * Copy of [IntArgProvider2]
 */
class IntArgProvider(
    private val key: String?,
    private val defaultValue: Int?
) : LazyProvider<Any?, Any?> {

    /**
     * as? Int yields null for a missing entry or one stored as another type such as Long, so
     * defaultValue applies. With no default, the first read throws IllegalStateException.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
