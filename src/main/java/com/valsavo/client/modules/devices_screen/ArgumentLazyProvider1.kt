/*
 * Gives a Fragment property a lazy String delegate that reads one value from the Fragment's
 * arguments the first time it is accessed.
 */
package com.valsavo.client.modules.devices_screen

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgumentLazyProvider1(private val key: String?) : LazyProvider<Any?, String?> {
    /**
     * The key is the given one, or the property name if that is null; missing arguments yield
     * null, while a non-Fragment owner or a non-String value makes the cast throw.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as String?
    }
}
