/*
 * Adds tamper state to a signal and battery sensor that has no firmware details. The tamper and
 * tamperNow values are kept in a delegate that defaults to an RFTamperProperty for the same
 * Device.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFTamperProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class TamperSignalBatterySensor(
    p: Device,
    private val tamperProperty: ITamperProperty<Update> = RFTamperProperty(p)
) : SignalBatterySensor(p), ITamperProperty<Update> {

    /**
     * Order through the chain is the base entity, the battery delegate, the signal delegate, then
     * the tamper delegate, all with the same list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<SignalBatterySensor>.updateProperties(properties)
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
