package com.valsavo.client.modules.add_device.properties

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads the fragment argument under key; a missing value yields the default.
 */
internal class DevicePropertiesArgLambda(
    private val thisRef: Any?,
    private val key: String,
    private val prop: KProperty<*>,
    private val defaultValue: Any?,
) : () -> Any? {
    override fun invoke(): Any? = (thisRef as Fragment).arguments?.get(key) ?: defaultValue
}
