/*
 * Represents a relay that builds on FirmwareSignalSensor rather than a tamper or battery base,
 * with IRelayProperty delegated to a property object built from the device by default.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.IRelayProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFRelayProperty
import com.valsavo.client.base.devices.rf.abstracted.FirmwareSignalSensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RelaySensor(
    p: Device,
    private val relayProperty: IRelayProperty<Update> = RFRelayProperty(p)
) : FirmwareSignalSensor(p), IRelayProperty<Update> by relayProperty {
    /**
     * The base state is updated before the relay property.
     */
    override fun updateProperties(properties: List<Update>) {
        super<FirmwareSignalSensor>.updateProperties(properties)
        relayProperty.updateProperties(properties)
    }
}
