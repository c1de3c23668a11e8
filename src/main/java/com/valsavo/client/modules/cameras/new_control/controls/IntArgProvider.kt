/*
 * Gives each delegated Int property a lazy IntArgInitializer, so the argument is read once, on
 * first access.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

class IntArgProvider(
    private val key: String?,
    private val defaultValue: Int?,
) : LazyProvider<Any?, Int> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
        return lazy(IntArgInitializer(thisRef, key, prop, defaultValue))
    }
}
