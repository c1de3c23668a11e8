/*
 * Supplies a property delegate that, on first read, looks up a Boolean in the hosting Fragment's
 * arguments and caches it.
 */
package com.valsavo.client.modules.house.house_settings_flow.timezone

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/** Lazily reads a Boolean fragment argument, falling back to the default value. */
class BooleanBundleArgProvider(private val key: String?, private val defaultValue: Boolean?) : LazyProvider<Any?, Boolean> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> {
        return lazy {
            // A null key falls back to the property name, and a stored value of another type
            // becomes null through as?, so it falls through to the default.
            val value = (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean
            value ?: defaultValue ?: error("Value ${prop.name} null")
        }
    }
}
