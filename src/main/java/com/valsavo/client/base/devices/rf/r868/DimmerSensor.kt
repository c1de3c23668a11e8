/*
 * Models a dimmer device on the firmware/signal/battery sensor base, and by default delegates
 * dimmer property calls to an RFDimmerProperty over the same Device.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.IDimmerProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFDimmerProperty
import com.valsavo.client.base.devices.rf.abstracted.FirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class DimmerSensor(p: Device,
                   private val dimmerProperty: IDimmerProperty<Update> = RFDimmerProperty(p))
    : FirmwareSignalBatterySensor(p), IDimmerProperty<Update> by dimmerProperty {

    /**
     * Each update list goes to the base sensor first, then to the dimmer delegate.
     */
    override fun updateProperties(properties: List<Update>) {
        super<FirmwareSignalBatterySensor>.updateProperties(properties)
        dimmerProperty.updateProperties(properties)
    }

}
