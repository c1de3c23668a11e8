/*
 * Same delegate-provider shape as its sibling, but backed by ArgNotNullValue2; the lazy reads the
 * extra once, on first access, and caches the result.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgNotNullProvider2(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
        return lazy(ArgNotNullValue2(thisRef, key, prop, defaultValue))
    }
}
