/*
 * Supplies Fragment property delegates that read a CameraType argument through ArgCameraTypeLookup
 * on first access and then cache it.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

internal class ArgCameraTypeProvider(
    private val key: String?,
    private val defaultValue: CameraUIConverter.CameraType?
) : LazyProvider<Fragment, CameraUIConverter.CameraType?> {

    /**
     * Called when the delegated property is initialized; lazy's default synchronized mode keeps
     * the first successful lookup, while a throwing lookup is retried on the next access.
     */
    override fun provideDelegate(
        thisRef: Fragment,
        prop: KProperty<*>
    ): Lazy<CameraUIConverter.CameraType?> = lazy(
        ArgCameraTypeLookup(
            thisRef,
            key,
            prop,
            defaultValue
        )
    )
}
