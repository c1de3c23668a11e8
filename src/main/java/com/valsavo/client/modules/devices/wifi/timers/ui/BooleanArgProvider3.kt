/*
 * Lazily resolves a Boolean Fragment argument, falling back to defaultValue.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class BooleanArgProvider3(
    private val key: String?,
    private val defaultValue: Boolean?
) : LazyProvider<Any?, Any?> {

    /**
     * With key null and a property named enabled, the bundle entry enabled is read once on first
     * access and then cached by lazy.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
