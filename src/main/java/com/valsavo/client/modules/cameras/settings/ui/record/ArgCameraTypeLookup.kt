/*
 * Lazily reads a CameraType argument from the owning Fragment's bundle, using key or, when it is
 * null, the property name.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import kotlin.reflect.KProperty

internal class ArgCameraTypeLookup(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: CameraUIConverter.CameraType?
) : () -> CameraUIConverter.CameraType {

    override fun invoke(): CameraUIConverter.CameraType {
        val args = (thisRef as Fragment).arguments
        val key = key ?: prop.name

        // A missing bundle, a missing key or a value of another type falls back to defaultValue;
        // if that is also null, error throws IllegalStateException.
        return args?.get(key) as? CameraUIConverter.CameraType ?: defaultValue
        ?: error("Value " + prop.name + " null")
    }
}
