package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

// Lazily reads an Int fragment argument by key (or property name), falling back to the default value.
class ArgumentDelegateProvider(private val key: String?, private val defaultValue: Int?) : LazyProvider<Any?, Any?> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
        return lazy {
            // A stored argument that is not an Int reads as null, so the default applies; with no
            // default, the first access throws.
            val value = (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int

            value ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
