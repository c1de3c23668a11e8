/*
 * Property-delegate provider: it wraps ArgNotNullValue1 in lazy, so the intent extra is read only
 * on the property's first access, using the owner, key, property and default.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgNotNullProvider1(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
        return lazy(ArgNotNullValue1(thisRef, key, prop, defaultValue))
    }
}
