/*
 * Maps the primary battery charge and low flag onto customData of the wrapped Device. Each getter
 * converts the stored value, and each setter writes the same key its getter reads.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class PrimaryBatteryProperty<T>(p: Device) : IPrimaryBatteryProperty<T> {
    private val primaryBatteryDevice: Device = p

    /**
     * Stored under primary_battery, not a camelCase key. An absent or unconvertible value reads as
     * -1, so a stored 0 can still be told apart from no data.
     */
    override var primaryBatteryCharge: Int
        get() = primaryBatteryDevice.customData.safeGet("primary_battery")?.asInt() ?: -1
        set(value) {
            primaryBatteryDevice.customData.safeAddProperty("primary_battery", value)
        }

    override var primaryBatteryIsLow: Boolean?
        get() = primaryBatteryDevice.customData.safeGet("primaryBatteryIsLow")?.asBoolean()
        set(value) {
            primaryBatteryDevice.customData.safeAddProperty("primaryBatteryIsLow", value)
        }

    val p: Device
        get() = primaryBatteryDevice

    override fun updateProperties(properties: List<T>) {
    }
}
