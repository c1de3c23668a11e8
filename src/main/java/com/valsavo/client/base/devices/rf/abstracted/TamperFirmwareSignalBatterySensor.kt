/*
 * Adds tamper state to the firmware, signal and battery sensor stack. The tamper and tamperNow
 * values live in a tamper delegate that defaults to an RFTamperProperty for the same Device.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFTamperProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class TamperFirmwareSignalBatterySensor(
    p: Device,
    private val tamperProperty: ITamperProperty<Update> = RFTamperProperty(p)
) : FirmwareSignalBatterySensor(p), ITamperProperty<Update> {

    /**
     * Tamper state is refreshed last, after the base entity, battery, signal and firmware have
     * processed the same list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<FirmwareSignalBatterySensor>.updateProperties(properties)
        (tamperProperty).updateProperties(properties)
    }

    override var tamper: Boolean
        get() = tamperProperty.tamper
        set(v) {
            tamperProperty.tamper = v
        }

    override var tamperNow: Boolean?
        get() = tamperProperty.tamperNow
        set(v) {
            tamperProperty.tamperNow = v
        }
}
