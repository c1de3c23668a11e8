/*
 * Reads a CameraType from the owning fragment's arguments when invoked. It looks under the given
 * key, or under the property's name when the key is null.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import kotlin.reflect.KProperty

class CameraTypeArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: CameraUIConverter.CameraType?,
) : Function0<CameraUIConverter.CameraType> {

    override fun invoke(): CameraUIConverter.CameraType {
        // A missing argument, or one of another type, becomes null and falls back to defaultValue.
        // If that is also null, the call throws. thisRef must be a Fragment or the cast fails.
        return (thisRef as Fragment).arguments?.get(key ?: prop.name) as? CameraUIConverter.CameraType
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
