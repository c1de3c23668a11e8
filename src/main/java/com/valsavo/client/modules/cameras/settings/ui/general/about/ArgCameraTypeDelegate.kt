/*
 * Provides a lazy property delegate that reads a CameraUIConverter.CameraType from the host
 * fragment's arguments, using key or else the property name.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgCameraTypeDelegate(private val key: String?, private val defaultValue: CameraUIConverter.CameraType?) :
    LazyProvider<Any?, Any> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> {
        return lazy {
            val value = (thisRef as Fragment).arguments?.get(key ?: prop.name)
            // A missing argument or one that is not a CameraType falls back to defaultValue; if
            // that is null too, first access throws IllegalStateException.
            value as? CameraUIConverter.CameraType ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
