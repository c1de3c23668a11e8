/*
 * Looks up a CameraUIConverter.CameraType argument for the cameraTypeArg delegate.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import kotlin.reflect.KProperty

class CameraTypeArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val default: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // thisRef must be a Fragment or the cast throws. A wrong-typed entry counts as missing,
        // and default is returned without a type check.
        return ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? CameraUIConverter.CameraType)
            ?: default
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
