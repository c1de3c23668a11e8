/*
 * Lazily reads a String from the owning fragment's arguments, falling back to defaultValue.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class StringArgProvider(private val key: String?, private val defaultValue: String?) : LazyProvider<Any?, Any> {
    /**
     * With a null key and a property named title, arguments["title"] is read; a non-String value
     * there counts as absent.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? String) ?: defaultValue ?: error("Value ${prop.name} null")
    }
}
