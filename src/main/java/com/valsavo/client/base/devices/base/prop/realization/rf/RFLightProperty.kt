/*
 * Stores the lux reading of each Update.Light report as light and skips every other update kind.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.LightProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFLightProperty(p: Device) : LightProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // With several Light reports in one list, the value from the last one is kept.
        properties.forEach { update ->
            if (update is Update.Light) {
                light = update.lightInLux
            }
        }
    }
}
