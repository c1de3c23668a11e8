/*
 * Lazily reads a String from the owning fragment's arguments, using key or else the property name.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class SecondStringArgProvider(private val key: String?, private val defaultValue: String?) : LazyProvider<Any?, Any> {
    /**
     * thisRef must be a Fragment or the cast throws; the value is read once and then cached.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? String) ?: defaultValue ?: error("Value ${prop.name} null")
    }
}
