/*
 * Reads the gas alarm from the generic Update.Attention report. Sibling classes map the same
 * report to glass, leakage, motion, open and smoke.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.GasProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFGasProperty(p: Device) : GasProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Other update kinds are skipped.
        properties.forEach { update ->
            if (update is Update.Attention) {
                gas = update.attention
            }
        }
    }
}
