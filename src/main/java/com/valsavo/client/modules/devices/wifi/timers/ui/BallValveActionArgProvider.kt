/*
 * Lazily reads a BallValveAction from the owning Fragment's arguments, falling back to a default
 * value.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class BallValveActionArgProvider(
    private val key: String?,
    private val defaultValue: BallValveCommand.BallValveAction?
) : LazyProvider<Any?, Any?> {

    /**
     * The lookup uses key, or the property name when key is null. An absent or differently typed
     * entry gives defaultValue, and a null default makes the first read throw
     * IllegalStateException.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<BallValveCommand.BallValveAction> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? BallValveCommand.BallValveAction)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
