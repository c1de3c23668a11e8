/*
 * Copies the four switch states, sw1 to sw4, from each Update.Switch report and ignores other
 * update kinds.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.SwitchProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFSwitchProperty(p: Device) : SwitchProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // All four switches are written together from one report, so with several Switch reports
        // the last one sets every switch.
        properties.forEach { update ->
            if (update is Update.Switch) {
                sw1 = update.sw1
                sw2 = update.sw2
                sw3 = update.sw3
                sw4 = update.sw4
            }
        }
    }
}
