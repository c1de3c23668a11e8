/*
 * Delegate provider that makes each delegated property load its fragment argument lazily on first
 * access through ArgLazyInitializer.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

class ArgProvider(private val key: String?) : LazyProvider<Any?, String?> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> =
        lazy(ArgLazyInitializer(thisRef, key, prop))
}
