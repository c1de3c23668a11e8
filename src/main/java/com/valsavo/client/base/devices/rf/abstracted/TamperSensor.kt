/*
 * Gives an RF device entity tamper state through a tamper property delegate, by default an
 * RFTamperProperty built from the same Device. The tamper value is non-null while tamperNow may be
 * null, and both simply pass through to the delegate.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFTamperProperty
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class TamperSensor(
    p: Device,
    private val tamperProperty: ITamperProperty<Update> = RFTamperProperty(p)
) : RfDeviceEntity(p), ITamperProperty<Update> {

    /**
     * The base entity handles the updates first, then the tamper delegate gets the same list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<RfDeviceEntity>.updateProperties(properties)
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
