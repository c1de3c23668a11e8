/*
 * Builds a lazy delegate whose value is computed on first read by a DevicePropertiesArgLambda made
 * from the owner, key, property and default.
 */
package com.valsavo.client.modules.add_device.properties

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class DevicePropertiesArgProvider(
    private val key: String,
    private val defaultValue: Any?,
) : LazyProvider<Any?, Any?> {
    override operator fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<*> = lazy(
        DevicePropertiesArgLambda(
            thisRef,
            key,
            prop,
            defaultValue
        )
    )
}
