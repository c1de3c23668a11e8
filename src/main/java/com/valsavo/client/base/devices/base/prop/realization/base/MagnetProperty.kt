/*
 * Exposes a single magnet flag of the wrapped Device, stored in its customData under isMagnet.
 * Reads yield false when the key is absent or does not convert to a Boolean, so callers never see
 * null.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IMagnetProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class MagnetProperty<T>(p: Device) : IMagnetProperty<T> {
    private val magnetDevice: Device = p

    override var isMagnet: Boolean
        get() = magnetDevice.customData.safeGet("isMagnet")?.asBoolean() ?: false
        set(value) {
            magnetDevice.customData.safeAddProperty("isMagnet", value)
        }

    val p: Device
        get() = magnetDevice

    override fun updateProperties(properties: List<T>) {
    }
}
