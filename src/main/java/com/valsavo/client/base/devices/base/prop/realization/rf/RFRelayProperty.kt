/*
 * Copies the eight relay channels, ch0 to ch7, from each Update.Relay report. Other update kinds
 * are skipped.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.RelayProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFRelayProperty(p: Device) : RelayProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Each report overwrites all eight channels at once, so the channels never mix values from
        // two reports. With several Relay reports, the last one wins.
        properties.forEach { update ->
            if (update is Update.Relay) {
                ch0 = update.ch0
                ch1 = update.ch1
                ch2 = update.ch2
                ch3 = update.ch3
                ch4 = update.ch4
                ch5 = update.ch5
                ch6 = update.ch6
                ch7 = update.ch7
            }
        }
    }
}
