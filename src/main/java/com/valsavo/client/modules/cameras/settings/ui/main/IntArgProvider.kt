/*
 * Lazily reads an Int from the owning fragment's arguments, using key or else the property name.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class IntArgProvider(private val key: String?, private val defaultValue: Int?) : LazyProvider<Any?, Any> {
    /**
     * A non-Int value fails the as? cast, so defaultValue is used; with no default, error throws.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int) ?: defaultValue ?: error("Value ${prop.name} null")
    }
}
