/*
 * Sets leakage from the shared Update.Attention flag, the same report kind that the gas, smoke and
 * other sibling classes read.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.LeakageProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFLeakageProperty(p: Device) : LeakageProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Other kinds are skipped, and the last Attention report in the list wins.
        properties.forEach { update ->
            if (update is Update.Attention) {
                leakage = update.attention
            }
        }
    }
}
