/*
 * Gives each delegated property its own CameraTypeArgInitializer, bound to that property's owner
 * and name.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

class CameraTypeArgProvider(
    private val key: String?,
    private val defaultValue: CameraUIConverter.CameraType?,
) : LazyProvider<Any?, CameraUIConverter.CameraType> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<CameraUIConverter.CameraType> {
        // lazy runs the initializer once, on first read, so the fragment's arguments must be set
        // by then. Later reads return the cached value.
        return lazy(CameraTypeArgInitializer(thisRef, key, prop, defaultValue))
    }
}
