/*
 * Lets an Int property be delegated so its intent-extra lookup is deferred until the first read.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

/**
 * Use with the by keyword on a property of an Activity, since the lookup casts thisRef to
 * Activity.
 */
class IntArgProvider(private val key: String?, private val defaultValue: Int?) : LazyProvider<Any?, Int> {
override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
        return lazy(IntArgLazy(thisRef, key, prop, defaultValue))
    }
}
