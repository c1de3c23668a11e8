/*
 * Layers firmware details onto a sensor that already carries signal and primary battery state. It
 * passes the same Device to the SignalBatterySensor base, so that chain builds its own default
 * signal and battery delegates. This class keeps a separate firmware delegate.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.IFirmwareProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFFirmwareProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class FirmwareSignalBatterySensor(
    p: Device,
    private val firmwareProperty: IFirmwareProperty<Update> = RFFirmwareProperty(p)
) : SignalBatterySensor(p), IFirmwareProperty<Update> {

    /**
     * One update list reaches, in turn, the RfDeviceEntity base, the battery delegate, the signal
     * delegate and finally the firmware delegate through the super chain.
     */
    override fun updateProperties(properties: List<Update>) {
        super<SignalBatterySensor>.updateProperties(properties)
        (firmwareProperty).updateProperties(properties)
    }

    override var build: Int?
        get() = firmwareProperty.build
        set(v) {
            firmwareProperty.build = v
        }

    override var month: Int?
        get() = firmwareProperty.month
        set(v) {
            firmwareProperty.month = v
        }

    override var number: Int?
        get() = firmwareProperty.number
        set(v) {
            firmwareProperty.number = v
        }

    override var year: Int?
        get() = firmwareProperty.year
        set(v) {
            firmwareProperty.year = v
        }

    override var isDev: Boolean?
        get() = firmwareProperty.isDev
        set(v) {
            firmwareProperty.isDev = v
        }
}
