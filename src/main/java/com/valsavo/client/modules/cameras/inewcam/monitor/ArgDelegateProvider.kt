/*
 * Supplies a lazily read, nullable String property whose value comes from the owning Activity's
 * intent extras on first access.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgDelegateProvider(private val key: String?) : LazyProvider<Any?, String?> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> {
        val value = ArgValueLazy(thisRef, key, prop)
        return lazy(value)
    }
}
