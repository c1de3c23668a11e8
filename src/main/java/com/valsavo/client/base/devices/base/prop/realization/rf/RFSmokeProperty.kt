/*
 * Sets smoke from the shared Update.Attention flag. Which alarm that flag means depends on the
 * property class that receives it.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.SmokeProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFSmokeProperty(p: Device) : SmokeProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Other kinds are skipped, and the last Attention report in the list wins.
        properties.forEach { update ->
            if (update is Update.Attention) {
                smoke = update.attention
            }
        }
    }
}
