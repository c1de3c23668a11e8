/*
 * Lazily reads a Boolean fragment argument under key or the property name; a missing or
 * non-Boolean value takes default, throwing if that is null.
 */
package com.valsavo.client.modules.app_settings.faq

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class NotNullBooleanArgProvider(private val key: String?, private val default: Boolean?) {
    fun createLazy(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean ?: default
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
