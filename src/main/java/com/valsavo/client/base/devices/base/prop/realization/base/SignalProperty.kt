/*
 * Maps the signal fields rssi and rssiPercent onto customData keys of the wrapped Device,
 * converting each to Int on read.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ISignalProperty
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class SignalProperty<T>(p: Device) : ISignalProperty<T> {
    private val signalDevice: Device = p

    /**
     * Defaults to -1 when absent, whereas rssiPercent has no default and reads null when its key
     * is missing.
     */
    override var rssi: Int
        get() = signalDevice.customData.safeGet("rssi")?.asInt() ?: -1
        set(value) {
            signalDevice.customData.safeAddProperty("rssi", value)
        }

    override var rssiPercent: Int?
        get() = signalDevice.customData.safeGet("rssiPercent")?.asInt()
        set(value) {
            signalDevice.customData.safeAddProperty("rssiPercent", value)
        }

    val p: Device
        get() = signalDevice

    override fun updateProperties(properties: List<T>) {
    }
}
