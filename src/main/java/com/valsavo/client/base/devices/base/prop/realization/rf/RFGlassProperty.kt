/*
 * Takes the glass-break state from Update.Attention. The report carries no sensor kind, so its
 * meaning comes from this property class.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.GlassProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFGlassProperty(p: Device) : GlassProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // With several Attention reports, the last one wins.
        properties.forEach { update ->
            if (update is Update.Attention) {
                glass = update.attention
            }
        }
    }
}
