/*
 * Supplies a lazily read, non-null property taken from the owning Activity's intent extras,
 * falling back to defaultValue when the extra is absent.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgNotNullDelegateProvider(
    private val key: String?,
    private val defaultValue: Any?
) : LazyProvider<Any?, Any> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
        lazy(ArgNotNullValueLazy(thisRef, key, prop, defaultValue))
}
