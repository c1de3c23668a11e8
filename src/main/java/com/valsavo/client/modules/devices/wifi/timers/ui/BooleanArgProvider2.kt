/*
 * Provides a lazily evaluated Boolean read from the owning Fragment's arguments.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class BooleanArgProvider2(
    private val key: String?,
    private val defaultValue: Boolean?
) : LazyProvider<Any?, Any?> {

    /**
     * thisRef must be a Fragment, or the first access throws ClassCastException. An absent entry
     * with a null defaultValue throws IllegalStateException naming the property.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
