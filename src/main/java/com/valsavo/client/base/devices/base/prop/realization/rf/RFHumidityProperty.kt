/*
 * Copies the humidity value from each Update.Humidity report and ignores all other update kinds.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.HumidityProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFHumidityProperty(p: Device) : HumidityProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // An empty list leaves humidity unchanged, and with repeated Humidity reports the last one
        // in the list wins.
        properties.forEach { update ->
            if (update is Update.Humidity) {
                humidity = update.humidity
            }
        }
    }
}
