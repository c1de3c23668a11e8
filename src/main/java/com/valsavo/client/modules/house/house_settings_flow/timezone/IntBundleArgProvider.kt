package com.valsavo.client.modules.house.house_settings_flow.timezone

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/** Lazily reads an Int fragment argument, falling back to the default value. */
class IntBundleArgProvider(private val key: String?, private val defaultValue: Int?) : LazyProvider<Any?, Int> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
        return lazy {
            // A null key falls back to the property name, and a non-Int value counts as missing.
            // It throws only when the default is null too.
            val value = (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int
            value ?: defaultValue ?: error("Value ${prop.name} null")
        }
    }
}
