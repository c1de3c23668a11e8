/*
 * Lazily resolves an Int Fragment argument with a fallback default.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class IntArgProvider3(
    private val key: String?,
    private val defaultValue: Int?
) : LazyProvider<Any?, Any?> {

    /**
     * key takes precedence over prop.name, so several properties can share one argument entry. The
     * lookup runs once and its result is cached.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
