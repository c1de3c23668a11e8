/*
 * Stores the signal value of each Update.Signal report as rssi and skips all other update kinds.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.SignalProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFSignalProperty(p: Device) : SignalProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // With repeated Signal reports in one list, the last value is kept.
        properties.forEach { update ->
            if (update is Update.Signal) {
                rssi = update.signal
            }
        }
    }
}
