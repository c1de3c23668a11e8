/*
 * Lazily reads a CameraType from the owning fragment's arguments, using key or else the property
 * name, and falls back to defaultValue.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class CameraTypeArgProvider(private val key: String?, private val defaultValue: CameraUIConverter.CameraType?) : LazyProvider<Any?, Any> {
    /**
     * A value of another type counts as absent; with no default, error throws
     * IllegalStateException.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? CameraUIConverter.CameraType) ?: defaultValue
        ?: error("Value ${prop.name} null")
    }
}
