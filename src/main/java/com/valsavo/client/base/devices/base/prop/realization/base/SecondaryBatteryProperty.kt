/*
 * Maps the secondary battery charge and low flag onto customData of the wrapped Device. It follows
 * the primary battery class but uses its own keys, so both batteries can be stored on one Device.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.ISecondaryBatteryProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class SecondaryBatteryProperty<T>(p: Device) : ISecondaryBatteryProperty<T> {
    private val secondaryBatteryDevice: Device = p

    /**
     * The key is secondary_battery. Absent or unconvertible data reads as -1 rather than 0, while
     * the low flag below has no default and reads null.
     */
    override var secondaryBatteryCharge: Int
        get() = secondaryBatteryDevice.customData.safeGet("secondary_battery")?.asInt() ?: -1
        set(value) {
            secondaryBatteryDevice.customData.safeAddProperty("secondary_battery", value)
        }

    override var secondaryBatteryIsLow: Boolean?
        get() = secondaryBatteryDevice.customData.safeGet("secondaryBatteryIsLow")?.asBoolean()
        set(value) {
            secondaryBatteryDevice.customData.safeAddProperty("secondaryBatteryIsLow", value)
        }

    val p: Device
        get() = secondaryBatteryDevice

    override fun updateProperties(properties: List<T>) {
    }
}
