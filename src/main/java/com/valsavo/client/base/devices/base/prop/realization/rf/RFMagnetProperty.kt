/*
 * Copies isMagnet from each Update.IsMagnet report. Other update kinds leave the magnet state
 * unchanged.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.MagnetProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFMagnetProperty(p: Device) : MagnetProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // When one list holds repeated IsMagnet reports, the last one wins.
        properties.forEach { update ->
            if (update is Update.IsMagnet) {
                isMagnet = update.isMagnet
            }
        }
    }
}
