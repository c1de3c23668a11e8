/*
 * Extends the tamper, firmware, signal and primary battery stack with a secondary battery. Its
 * charge and low flags live in their own delegate, by default an RFSecondaryBatteryProperty for
 * the same Device. It is the deepest class shown here, so one call to updateProperties walks the
 * whole chain.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.ISecondaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFSecondaryBatteryProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class SecBatteryTamperFirmwareSignalBatterySensor(
    p: Device,
    private val secondaryBatteryProperty: ISecondaryBatteryProperty<Update> = RFSecondaryBatteryProperty(p)
) : TamperFirmwareSignalBatterySensor(p), ISecondaryBatteryProperty<Update> {

    /**
     * Secondary battery state is updated last, after the base entity, primary battery, signal,
     * firmware and tamper have processed the list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<TamperFirmwareSignalBatterySensor>.updateProperties(properties)
        (secondaryBatteryProperty).updateProperties(properties)
    }

    override var secondaryBatteryCharge: Int
        get() = secondaryBatteryProperty.secondaryBatteryCharge
        set(v) {
            secondaryBatteryProperty.secondaryBatteryCharge = v
        }

    override var secondaryBatteryIsLow: Boolean?
        get() = secondaryBatteryProperty.secondaryBatteryIsLow
        set(v) {
            secondaryBatteryProperty.secondaryBatteryIsLow = v
        }

    override val is433SecondaryLow: Boolean?
        get() = secondaryBatteryProperty.is433SecondaryLow
}
