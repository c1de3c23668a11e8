/*
 * Stores the Update.Attention flag as isMove, so for this property an attention report means that
 * motion was detected.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.MotionProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFMotionProperty(p: Device) : MotionProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Other kinds are skipped, and the last Attention report in the list wins.
        properties.forEach { update ->
            if (update is Update.Attention) {
                isMove = update.attention
            }
        }
    }
}
