/*
 * Lazily reads a fragment's String argument under key, or the property name when key is null;
 * absent gives null.
 */
package com.valsavo.client.modules.app_settings.faq

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ArgLazyProvider(private val key: String?) {
    fun createLazy(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as String?
    }

}
