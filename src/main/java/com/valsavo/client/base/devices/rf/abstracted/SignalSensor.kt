/*
 * Gives an RF device entity signal strength readings by delegation. The rssi value is non-null and
 * rssiPercent is nullable, and both are read and written on a signal property object that defaults
 * to an RFSignalProperty built from the same Device.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.ISignalProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFSignalProperty
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class SignalSensor(
    p: Device,
    private val signalProperty: ISignalProperty<Update> = RFSignalProperty(p)
) : RfDeviceEntity(p), ISignalProperty<Update> {

    /**
     * The base entity processes the update list before the signal delegate does.
     */
    override fun updateProperties(properties: List<Update>) {
        super<RfDeviceEntity>.updateProperties(properties)
        (signalProperty).updateProperties(properties)
    }

    override var rssi: Int
        get() = signalProperty.rssi
        set(v) {
            signalProperty.rssi = v
        }

    override var rssiPercent: Int?
        get() = signalProperty.rssiPercent
        set(v) {
            signalProperty.rssiPercent = v
        }
}
