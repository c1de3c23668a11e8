/*
 * Maps the smoke flag and the smoke failure flag onto customData keys of the wrapped Device.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ISmokeProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class SmokeProperty<T>(p: Device) : ISmokeProperty<T> {
    private val smokeDevice: Device = p

    /**
     * Reads false when the key is absent, while smokeFailure keeps null for that case, so an
     * unknown failure state is not reported as no failure.
     */
    override var smoke: Boolean
        get() = smokeDevice.customData.safeGet("smoke")?.asBoolean() ?: false
        set(value) {
            smokeDevice.customData.safeAddProperty("smoke", value)
        }
    override var smokeFailure: Boolean?
        get() = smokeDevice.customData.safeGet("smokeFailure")?.asBoolean()
        set(value) {
            smokeDevice.customData.safeAddProperty("smokeFailure", value)
        }
    val p: Device
        get() = smokeDevice

    override fun updateProperties(properties: List<T>) {
    }
}
