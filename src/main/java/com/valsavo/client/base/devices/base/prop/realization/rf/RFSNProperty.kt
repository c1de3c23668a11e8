/*
 * Takes the serial number from each Update.SN report and ignores every other update kind.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.SNProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFSNProperty(p: Device) : SNProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // With no SN report in the list, sn keeps its previous value.
        properties.forEach { update ->
            if (update is Update.SN) {
                sn = update.sn
            }
        }
    }
}
