/*
 * Lazily reads a TimerMode from the owning Fragment's arguments, falling back to defaultValue when
 * it is absent.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class TimerModeArgProvider(
    private val key: String?,
    private val defaultValue: TimerMode?
) : LazyProvider<Any?, Any?> {

    /**
     * The host must be a Fragment, and the TimerMode must be stored under key, or under the
     * property name when key is null. Otherwise the default is used, or IllegalStateException is
     * thrown if there is none.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<TimerMode> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? TimerMode)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
