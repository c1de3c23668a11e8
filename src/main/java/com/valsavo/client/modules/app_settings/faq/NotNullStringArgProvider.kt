/*
 * Lazily reads a String fragment argument under key or the property name; a missing or non-String
 * value takes default, throwing if that is null.
 */
package com.valsavo.client.modules.app_settings.faq

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class NotNullStringArgProvider(private val key: String?, private val default: String?) {
    fun createLazy(thisRef: Any?, prop: KProperty<*>): Lazy<String> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String ?: default
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
