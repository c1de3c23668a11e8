package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgumentLazyProvider(private val key: String?) : LazyProvider<Any?, String?> {
    /**
     * The argument is read once, on first access, then cached. The owner must be a Fragment.
     */
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> {
        // Reads the fragment argument stored under the key, or under the property name if no key is set
        return lazy {
            (thisRef as Fragment).arguments?.get(key ?: prop.name) as String?
        }
    }
}
