/*
 * Exposes the wrapped Device's sn value from customData as a non-null string. A missing or
 * unconvertible entry reads as an empty string, so it cannot be told apart from a stored empty
 * value.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ISNProperty
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class SNProperty<T>(p: Device) : ISNProperty<T> {
    private val snDevice: Device = p

    override var sn: String
        get() = snDevice.customData.safeGet("sn")?.asString() ?: ""
        set(value) {
            snDevice.customData.safeAddProperty("sn", value)
        }

    val p: Device
        get() = snDevice

    override fun updateProperties(properties: List<T>) {
    }
}
