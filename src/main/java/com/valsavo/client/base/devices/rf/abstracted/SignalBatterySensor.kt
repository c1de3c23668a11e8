/*
 * Combines primary battery state from BatterySensor with signal strength held in a signal
 * delegate, by default an RFSignalProperty for the same Device. The rssi and rssiPercent
 * properties only forward to that delegate.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.ISignalProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFSignalProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class SignalBatterySensor(
    p: Device,
    private val signalProperty: ISignalProperty<Update> = RFSignalProperty(p)
) : BatterySensor(p), ISignalProperty<Update> {

    /**
     * The battery path, base entity then battery delegate, runs before the signal delegate sees
     * the list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<BatterySensor>.updateProperties(properties)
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
