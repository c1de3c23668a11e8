/*
 * Copies RF temperature updates into the inherited temp field and ignores every other Update kind.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.TemperatureProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFTemperatureProperty(
    p: Device
) : TemperatureProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // List order decides the result: of two Temperature updates the later one is kept, and an
        // empty list changes nothing.
        properties.forEach {
            when (it) {
                is Update.Temperature -> {
                    temp = it.temperature
                }
                else -> {}
            }
        }
    }
}
