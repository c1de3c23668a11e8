/*
 * Reads a CameraType fragment argument lazily, falling back to a default and throwing
 * IllegalStateException when neither is present.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class FragmentCameraTypeArgDelegate(
    private val key: String?,
    private val defaultValue: CameraUIConverter.CameraType?
) : LazyProvider<Any?, CameraUIConverter.CameraType> {
    /**
     * Lookup runs on first access. A null key makes the property name the bundle key, and a value
     * of the wrong type counts as absent.
     */
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? CameraUIConverter.CameraType
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
