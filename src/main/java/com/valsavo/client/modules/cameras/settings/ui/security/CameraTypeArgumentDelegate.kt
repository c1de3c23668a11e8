/*
 * Lazily reads a CameraType for a delegated property from the host Fragment's arguments, and falls
 * back to a default when that argument is absent.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class CameraTypeArgumentDelegate(
    private val key: String?,
    private val defaultValue: CameraUIConverter.CameraType?,
) : LazyProvider<Any?, CameraUIConverter.CameraType> {

    /**
     * The key is key, or the property name when key is null. thisRef must be a Fragment. A missing
     * or wrongly typed value with no default throws on first read.
     */
    override operator fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<CameraUIConverter.CameraType> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? CameraUIConverter.CameraType
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
