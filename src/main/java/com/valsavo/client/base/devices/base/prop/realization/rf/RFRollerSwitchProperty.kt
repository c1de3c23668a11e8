/*
 * Stores the roller status from each Update.RollerSwitch report in statusRollerSwitch and skips
 * every other update kind.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.RollerSwitchProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFRollerSwitchProperty(p: Device) : RollerSwitchProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // With several RollerSwitch reports in one list, the status from the last one is kept.
        properties.forEach { update ->
            if (update is Update.RollerSwitch) {
                statusRollerSwitch = update.statusRoller
            }
        }
    }
}
