/*
 * Copies the tamper state from each Update.Tamper report. Other update kinds leave the tamper
 * state unchanged.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.TamperProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFTamperProperty(p: Device) : TamperProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // With several Tamper reports in one list, the last one wins.
        properties.forEach { update ->
            if (update is Update.Tamper) {
                tamper = update.tamper
            }
        }
    }
}
