package com.valsavo.client.modules.add_device.qr

import androidx.fragment.app.Fragment

import com.valsavo.client.utils.LazyProvider

import kotlin.reflect.KProperty

// Lazily reads a String fragment argument, falling back to the default value
class ArgNotNullLazyProvider(private val key: String?, private val defaultValue: String?) : LazyProvider<Any?, Any?> {
    /**
     * A null key falls back to the property name, and a non-String argument counts as missing. The
     * owner must be a Fragment.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String ?: defaultValue
        ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
