/*
 * Adds primary battery state to an RF device entity by delegation. A battery property object, by
 * default an RFPrimaryBatteryProperty built from the same Device, receives each update list after
 * the RfDeviceEntity base has handled it. The charge and low flags are read and written straight
 * through to that object, so this class holds no battery values of its own.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFPrimaryBatteryProperty
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class BatterySensor(
    p: Device,
    private val batteryProperty: IPrimaryBatteryProperty<Update> = RFPrimaryBatteryProperty(p)
) : RfDeviceEntity(p), IPrimaryBatteryProperty<Update> {

    /**
     * The base entity processes the list first, then the battery delegate gets the same list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<RfDeviceEntity>.updateProperties(properties)
        (batteryProperty).updateProperties(properties)
    }

    override var primaryBatteryCharge: Int
        get() = batteryProperty.primaryBatteryCharge
        set(v) {
            batteryProperty.primaryBatteryCharge = v
        }

    override var primaryBatteryIsLow: Boolean?
        get() = batteryProperty.primaryBatteryIsLow
        set(v) {
            batteryProperty.primaryBatteryIsLow = v
        }

    /**
     * Read-only here; the value comes straight from the delegate, and no setter is exposed.
     */
    override val is433Low: Boolean?
        get() = batteryProperty.is433Low
}
