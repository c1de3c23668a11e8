/*
 * Supplies a property delegate that reads a CameraUIConverter.CameraType from a Fragment's
 * arguments bundle, lazily on first access, then caches it for later reads.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class CameraTypeArgProvider(
    private val key: String? = null,
    private val defaultValue: CameraUIConverter.CameraType? = null
) : LazyProvider<Any?, CameraUIConverter.CameraType> {

    override operator fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<CameraUIConverter.CameraType> = lazy {
        // The delegating object must be a Fragment or the cast throws; the bundle key is the
        // explicit key or else the property name, and a missing or non-CameraType entry with no
        // default throws IllegalStateException.
        val arguments = (thisRef as Fragment).arguments
        (arguments?.get(key ?: prop.name) as? CameraUIConverter.CameraType)
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
