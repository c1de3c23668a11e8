/*
 * Gives each delegated property a lazy StringArgInitializer, so the argument is read on first
 * access and then cached.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

class StringArgProvider(
    private val key: String?,
    private val defaultValue: String?,
) : LazyProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
        return lazy(StringArgInitializer(thisRef, key, prop, defaultValue))
    }
}
