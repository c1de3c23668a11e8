/*
 * Copies RF water updates into the inherited fields: WaterVolume sets volume, WaterFlow sets flow,
 * and other Update kinds are ignored.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.WaterProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFWaterProperty(
    p: Device
) : WaterProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Each field keeps its last matching update in the list, and a field with no matching
        // update stays unchanged.
        properties.forEach {
            when (it) {
                is Update.WaterVolume -> {
                    volume = it.volume
                }
                is Update.WaterFlow -> {
                    flow = it.flow
                }
                else -> {}
            }
        }
    }
}
