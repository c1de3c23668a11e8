/*
 * Delegates a property to a Boolean read once from the owning Fragment's arguments.
 */
package com.valsavo.client.ui.timezone

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class BooleanArgumentLazyProvider(private val key: String?, private val defaultValue: Boolean? = null) : LazyProvider<Any?, Boolean> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> {
        // The key falls back to the property name; a missing or non-Boolean value uses
        // defaultValue, and with no default it throws.
        return lazy {
            ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean) ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }

}
