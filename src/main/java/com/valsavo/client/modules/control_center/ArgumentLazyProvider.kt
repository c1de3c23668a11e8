/*
 * Supplies a property delegate that reads a fragment argument as a String on first access, using
 * the given key or else the property's name.
 */
package com.valsavo.client.modules.control_center

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgumentLazyProvider(private val key: String?) : LazyProvider<Any?, String?> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
        val fragment = thisRef as Fragment
        // Throws if thisRef is not a Fragment; returns null when there are no arguments or the key
        // is absent.
        fragment.arguments?.get(key ?: prop.name) as String?
    }
}
