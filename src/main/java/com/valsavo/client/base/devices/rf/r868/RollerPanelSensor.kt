/*
 * Represents a roller switch panel built on FirmwareSignalBatterySensor, with
 * IRollerSwitchProperty delegated to a property object built from the device by default.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.IRollerSwitchProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFRollerSwitchProperty
import com.valsavo.client.base.devices.rf.abstracted.FirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RollerPanelSensor(
    p: Device,
    private val rollerSwitchProperty: IRollerSwitchProperty<Update> = RFRollerSwitchProperty(p)
) : FirmwareSignalBatterySensor(p), IRollerSwitchProperty<Update> by rollerSwitchProperty {
    /**
     * The base sensor sees each update list before the roller switch property does.
     */
    override fun updateProperties(properties: List<Update>) {
        super<FirmwareSignalBatterySensor>.updateProperties(properties)
        rollerSwitchProperty.updateProperties(properties)
    }

}
