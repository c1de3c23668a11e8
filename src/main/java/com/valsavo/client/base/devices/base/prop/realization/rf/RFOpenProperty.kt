/*
 * Maps the Update.Attention flag to open, so for this property an attention report stands for the
 * opened state.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.OpenProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFOpenProperty(p: Device) : OpenProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // With no Attention report in the list, open keeps its previous value.
        properties.forEach { update ->
            if (update is Update.Attention) {
                open = update.attention
            }
        }
    }
}
